/*
 * Manages signing up for and opting out of periodic push notifications through one lazily created
 * singleton. Registration runs a consent check, an optional intro dialog, a fetch of hour options,
 * an hour picker dialog, and then a notification permission request. Only a GRANTED permission
 * reaches completeRegistration, which sets the enabled flag, schedules the periodic worker, starts
 * services and shows a toast. Unregistering cancels the unique work, stops services, clears the
 * flag and disposes pending permission subscriptions. The cached repository, theme and disposable
 * container are shared by these flows, and the families-policy check gates register, hour fetching
 * and worker setup.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.os.IBinder;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.notification.usecase.ShowRewardNotificationUseCase;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.permission.GrantStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BuzzAdPush {
    public interface OnRegisterListener {
        void onSuccess();
        void onCanceled();
    }

    private static final String logTag = "BuzzAdPush";
    /**
     * Created by getRepository from the first context passed in; later calls reuse it, whatever
     * context they pass.
     */
    private PushRepository repository = null;

    private BuzzAdPushTheme theme = BuzzAdPushTheme.getDefault();

    /**
     * These package-visible fields are null until getPushComponent().inject(this) runs in the
     * constructor.
     */
    PrivacyPolicyManager privacyPolicyManager;
    @AppId
    String appId;
    LaunchActivityLifecycleObserver launchActivityLifecycleObserver;
    PushConfig pushConfig;
    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    private final PushServiceUseCase serviceUseCase;

    /**
     * Holds the subscriptions from the permission request and the app-settings round trip, so
     * unregister can drop them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set on the first getInstance call and never reset in this class, so the constructor's
     * injection and lifecycle registration run once.
     */
    private static BuzzAdPush instance;
    public Boolean isServiceBound = false;

    /**
     * Injection must come first, because pushConfig is read right after it. If pushConfig is still
     * null, the constructor throws IllegalStateException. The lifecycle observer is registered on
     * the Application, so it sees every activity, not only the caller's.
     */
    BuzzAdPush() {
        getPushComponent().inject(this);

        if (pushConfig == null) {
            throw new IllegalStateException("PushConfig must be set before using BuzzAdPush");
        }
        serviceUseCase = new PushServiceUseCase(pushConfig.getPushServiceClass());
        ((Application) getPushComponent().context().getApplicationContext())
                .registerActivityLifecycleCallbacks(launchActivityLifecycleObserver);
    }


    /**
     * Static, so it needs no singleton and never triggers the constructor's injection; each call
     * builds a new use case.
     */
    public static void showRewardNotification(Context context, RewardNotificationConfig config, int notificationId) {
        new ShowRewardNotificationUseCase().execute(context, config, notificationId);
    }

    PushRepository getRepository(Context context) {
        if (repository == null) {
            // The store is built with the app id from the shared base instance, not the injected
            // appId field that getWorkName uses.
            repository = new PushRepository(new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()), new PushHourParser(context));
        }
        return repository;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            isServiceBound = true;
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {

            isServiceBound = false;
        }
    };

    /**
     * The first call runs the constructor, so it can throw IllegalStateException when no push
     * config is available; later calls return the same object.
     */
    public static BuzzAdPush getInstance() {
        if (instance == null) {
            instance = new BuzzAdPush();
        }

        return instance;
    }

    /**
     * Appending appId gives each app id its own job. scheduleWorker, unregister and
     * cancelNotificationWork must all use this same name to reach the same job; for appId "123"
     * the name ends in "work123".
     */
    private String getWorkName() {
        return "com.zenvitec.buzzad.benefit.presentation.notification.work" + appId;
    }

    /**
     * Builds the dialog shown when notification permission is not granted. The message is
     * formatted with the default push name string, and the button tint comes from the theme's
     * primary color.
     */
    PermissionAlertDialog createPermissionDialog(Context context) {
        String appName = context.getString(R.string.bz_push_default_name);

        String title = context.getString(R.string.bz_push_post_notification_permission_dialog_title);
        String message = context.getString(R.string.bz_push_post_notification_dialog_message, appName);
        String campaignMessage = context.getString(R.string.bz_push_post_notification_dialog_message_allow_permission);
        return new PermissionAlertDialog(title, message, campaignMessage, theme.colorPrimary(context));
    }

    void showRegisterCompleteToast(Activity activity) {
        // Calendar.MONTH is zero-based, so one is added: for the third month MONTH yields 2 and
        // the toast shows 3.
        Calendar calendar = Calendar.getInstance();
        Toast.makeText(activity, activity.getString(R.string.bz_notiplus_register_complete,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)), Toast.LENGTH_SHORT).show();
    }

    void showUnregisterCompleteToast(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        Toast.makeText(activity, activity.getString(R.string.bz_notiplus_unregister_complete,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)), Toast.LENGTH_SHORT).show();
    }

    /**
     * First registration step: an intro dialog. Confirm moves on to the hour fetch and the hour
     * picker, and cancel reports onCanceled. A finishing activity cannot host a dialog, so the
     * listener is told the flow was canceled instead.
     */
    void showRegisterStepOneDialog(Activity activity, OnRegisterListener l, PushRepository pushRepository) {

        if (activity.isFinishing()) {
            l.onCanceled();
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        // A custom logo hides the notification preview layout; with the default logo only the
        // reward icon is set.
        if (theme.getRegisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ImageView logoView = view.findViewById(R.id.imageViewLogo);
            logoView.setImageResource(theme.getRegisterLogoImage());

            view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ImageView rewardIcon = view.findViewById(R.id.rewardIcon);
            rewardIcon.setImageResource(theme.getRewardIcon());
        }

        TextView title = view.findViewById(R.id.textViewTitle);
        TextView message = view.findViewById(R.id.textViewMessage);
        title.setText(R.string.bz_notiplus_settings_dialog_register_step_1_title);
        message.setText(R.string.bz_notiplus_settings_dialog_register_step_1_message);

        // Listeners are attached after the dialog exists because they close over it to dismiss it.
        Dialog dialog = createDialog(activity, view);

        TextView confirmButton = view.findViewById(R.id.positiveButton);
        TextView cancelButton = view.findViewById(R.id.negativeButton);

        confirmButton.setOnClickListener(v -> onRegisterConfirmed(activity, l, pushRepository, dialog, v));
        cancelButton.setOnClickListener(v -> cancelStepOneDialog(l, dialog, v));

        confirmButton.setTextColor(createEnabledColorStateList(activity, theme.getColorConfirm()));
        cancelButton.setTextColor(createEnabledColorStateList(activity, theme.getColorCancel()));
        dialog.show();
    }

    /**
     * Maps a color resource id to button text colors, and a null id falls back to the theme's
     * primary color. ColorStateList uses the first spec that matches, so the not-enabled spec must
     * come before the wildcard. A disabled button matches {-state_enabled} and gets the disabled
     * text color; any other state falls through to the chosen color.
     */
    private ColorStateList createEnabledColorStateList(Context context, Integer color) {
        int positiveButtonColor;
        if (color != null) {
            positiveButtonColor = ContextCompat.getColor(context, color);
        } else {
            positiveButtonColor = theme.colorPrimary(context);
        }

        int[][] colorStates = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                StateSet.WILD_CARD
        };
        int[] colors = new int[]{
                ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_disabled),
                positiveButtonColor
        };

        return new ColorStateList(colorStates, colors);
    }



    /**
     * Hour picker with one tinted checkbox per repository hour option, plus an "all" checkbox.
     * hourOption and checkBoxes are filled in the same loop, so index i in each refers to the same
     * hour, and onSettingsConfirmed relies on that pairing. With no options, only the "all" box is
     * shown.
     */
    void showRegisterStepTwoDialog(Activity activity, OnRegisterListener l) {

        if (activity.isFinishing()) {
            l.onCanceled();
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, null);
        ViewGroup checkboxLayout = view.findViewById(R.id.layoutNotiPlusCheckbox);

        AppCompatCheckBox checkBoxAll = checkboxLayout.findViewById(R.id.checkboxNotiPlusAll);
        ColorStateList checkColorStateList = createCheckedColorStateList(activity, theme.getColorConfirm());
        CompoundButtonCompat.setButtonTintList(checkBoxAll, checkColorStateList);
        List<CheckBox> checkBoxes = new ArrayList<>();

        // Used only to turn each hour value into its checkbox label.
        PushHourParser hourParser = new PushHourParser(activity);

        List<Integer> hourOption = new ArrayList<>();
        List<Integer> originPushHours = getPushHoursOption(activity);
        for (int i=0; i<originPushHours.size();i++) {
            hourOption.add(originPushHours.get(i));
            AppCompatCheckBox checkBox = (AppCompatCheckBox) activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, null);
            CompoundButtonCompat.setButtonTintList(checkBox, checkColorStateList);
            checkBox.setText(hourParser.convertHourToString(originPushHours.get(i)));
            checkboxLayout.addView(checkBox);
            checkBoxes.add(checkBox);
        }

        Dialog dialog = createDialog(activity, view);

        TextView confirmButton = view.findViewById(R.id.positiveButton);
        TextView cancelButton = view.findViewById(R.id.negativeButton);

        confirmButton.setOnClickListener(v -> onSettingsConfirmed(hourOption, checkBoxes, activity, l, dialog, v));
        cancelButton.setOnClickListener(v -> cancelRegistrationDialog(l, dialog, v));

        confirmButton.setTextColor(createEnabledColorStateList(activity, theme.getColorConfirm()));
        cancelButton.setTextColor(createEnabledColorStateList(activity, theme.getColorCancel()));
        dialog.show();

        // Clicking "all" copies its state to every hour box, then re-evaluates whether confirm may
        // be enabled.
        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCheckBoxes(checkBoxAll.isChecked(), checkBoxes);
                updateConfirmEnabled(checkBoxes, confirmButton);
            }
        });
        // Each hour box keeps "all" in sync. setChecked in setAllCheckBoxes does not fire click
        // listeners, so the two handlers cannot trigger each other.
        for (CheckBox checkbox : checkBoxes) {
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncAllCheckBox(checkBoxAll, checkBoxes);
                    updateConfirmEnabled(checkBoxes, confirmButton);
                }
            });
        }
    }


    /**
     * The Boolean is unboxed; callers pass a boxed isChecked() result, which is never null.
     */
    private void setAllCheckBoxes(Boolean checked, List<CheckBox> checkBoxes) {
        for (CheckBox checkBox : checkBoxes)
            checkBox.setChecked(checked);
    }
    /**
     * Checks "all" only when every hour box is checked; with an empty list the loop never runs and
     * "all" ends up checked.
     */
    private void syncAllCheckBox(CheckBox allCheckBox, List<CheckBox> checkBoxes) {
        Boolean isAllChecked = true;
        for (CheckBox checkBox : checkBoxes) {
            if (!checkBox.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        allCheckBox.setChecked(isAllChecked);
    }
    /**
     * After any click, confirm is enabled only while at least one hour box is checked; an empty
     * list leaves it disabled.
     */
    private void updateConfirmEnabled(List<CheckBox> checkBoxes, TextView confirmButton) {
        boolean enabled = false;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                enabled = true;
                break;
            }
        }

        confirmButton.setEnabled(enabled);
    }

    /**
     * Restricted users get onFetchFail without the repository being touched; otherwise the
     * repository reports through the same listener.
     */
    public void fetchPushHoursOptionIfNeeded(Activity activity, PushRepository.OnFetchResultListener listener) {
        // Google 정책에 따라, 아동 유저의 경우 BuzzAdPush 기능을 제한합니다.
        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(logTag, "[GOOGLE_AGE_POLICY] BuzzAdPush is unavailable because families policy mode is enabled and the user is a child.");
            listener.onFetchFail();
            return;
        }

        PushRepository pushRepository = getRepository(activity);
        pushRepository.fetchPushHoursOption(activity, listener);
    }

    /**
     * Reads whatever options the repository holds now and does not fetch.
     */
    public List<Integer> getPushHoursOption(Activity activity) {
        return getRepository(activity).getPushHoursOption();
    }

    /**
     * The service starts only when the use case says it is needed, but the update work is enqueued
     * on every call.
     */
    void startServices(Context context) {
        if (serviceUseCase.isServiceStartNeeded(context)) {
            serviceUseCase.startService(context);
        }
        serviceUseCase.enqueueServiceUpdateWork(context);
    }

    /**
     * Stops the service and cancels its update work unconditionally.
     */
    void stopServices(Context context) {
        serviceUseCase.stopService(context);
        serviceUseCase.cancelServiceUpdateWork(context);
    }

    void scheduleWorker(Context context) {
        // Fifteen minutes is the smallest repeat interval WorkManager allows for periodic work.
        // REPLACE cancels any job under the same name before enqueuing this one, so each call
        // restarts the schedule.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(NotificationWorker.class, 15, TimeUnit.MINUTES);
        PeriodicWorkRequest request = requestBuilder.build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(getWorkName(), ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    /**
     * Casts the provider registered under a fixed key. That provider must be registered before
     * getInstance is first called, or this lookup fails.
     */
    PushComponent getPushComponent() {
        return ((PushComponentProvider) Injection.INSTANCE
                .getProviderMap()
                .get("BuzzAdBenefit"))
                .getPushComponent();
    }

    /**
     * For an unrestricted user who already has push enabled, this reschedules the worker and
     * starts services; otherwise it does nothing.
     */
    public void registerWorkerIfNeeded(Context context) {
        // Google 정책에 따라, 아동 유저의 경우 BuzzAdPush 기능을 제한합니다.
        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(logTag, "[GOOGLE_AGE_POLICY] BuzzAdPush is unavailable because families policy mode is enabled and the user is a child.");
            return;
        }

        if (getRepository(context).isPushEnabled()) {
            scheduleWorker(context);
            startServices(context);
        }
    }

    /**
     * The throws clause lets this serve as an RxJava Consumer in register's subscribe call, and
     * the same holds for logPermissionError.
     */
    private void onPermissionResult(Activity activity, PostNotificationPermissionHelper postNotificationPermissionHelper, GrantStatus status) throws Exception {
        handlePostNotificationPermission(activity, status, postNotificationPermissionHelper);
    }

    private static void logPermissionError(Throwable error) throws Exception {
        BuzzLog.e(logTag, "postNotificationPermissionHelper onError : " + error.getMessage());
    }

    /**
     * Last stage of the dialog flow, and it can also be called directly. The permission result
     * goes to handlePostNotificationPermission, while errors are only logged. The subscription is
     * kept so unregister can dispose it.
     */
    public void register(Activity activity) {

        // Google 정책에 따라, 아동 유저의 경우 BuzzAdPush 기능을 제한합니다.
        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(logTag, "[GOOGLE_AGE_POLICY] BuzzAdPush is unavailable because families policy mode is enabled and the user is a child.");
            return;
        }

        PostNotificationPermissionHelper postNotificationPermissionHelper = BuzzAdBenefitBase.getInstance().getPostNotificationPermissionHelper();

        Disposable disposable = postNotificationPermissionHelper
                .requestPostNotificationPermissionIfNeeded(true)
                .subscribe(status -> onPermissionResult(activity, postNotificationPermissionHelper, status), e -> logPermissionError(e));
        disposables.add(disposable);
    }


    /**
     * Shows the confirm dialog directly, with no families-policy, consent or finishing check.
     */
    public void unregisterWithDialog(Activity activity, OnRegisterListener l) {
        showUnregisterDialog(activity, l);
    }

    /**
     * Reuses the step-one layout with unregister texts and button labels.
     */
    private void showUnregisterDialog(Activity activity, OnRegisterListener l) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        if (theme.getUnregisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ImageView logoView = view.findViewById(R.id.imageViewLogo);
            logoView.setImageResource(theme.getUnregisterLogoImage());

            view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ImageView rewardIcon = view.findViewById(R.id.rewardIcon);
            rewardIcon.setImageResource(theme.getRewardIcon());
        }
        TextView title = view.findViewById(R.id.textViewTitle);
        TextView message = view.findViewById(R.id.textViewMessage);
        title.setText(R.string.bz_notiplus_settings_dialog_unregister_title);
        message.setText(R.string.bz_notiplus_settings_dialog_unregister_message);

        Dialog dialog = createDialog(activity, view);
        TextView confirmButton = view.findViewById(R.id.positiveButton);
        TextView cancelButton = view.findViewById(R.id.negativeButton);

        confirmButton.setText(R.string.bz_notiplus_settings_dialog_unregister_confrim);
        cancelButton.setText(R.string.bz_notiplus_settings_dialog_unregister_cancel);

        confirmButton.setOnClickListener(v -> onUnregisterConfirmed(activity, l, dialog, v));
        cancelButton.setOnClickListener(v -> dismissCanceledDialog(l, dialog, v));

        confirmButton.setTextColor(createEnabledColorStateList(activity, theme.getColorConfirm()));
        cancelButton.setTextColor(createEnabledColorStateList(activity, theme.getColorCancel()));

        dialog.show();
    }

    /**
     * Defaults to showing the intro dialog first.
     */
    public void registerWithDialog(Activity activity, OnRegisterListener l) {
        registerWithDialog(activity, true, l);
    }

    /**
     * When ads may not be allocated yet, the consent UI runs first and the flow resumes from its
     * callback; a refusal reports onCanceled.
     */
    public void registerWithDialog(Activity activity, Boolean shouldShowOptionDialog, OnRegisterListener l) {
        if (!privacyPolicyManager.canAllocateAd()) {
            privacyPolicyManager.showConsentUI(activity, (isPermitted -> {
                onConsentResult(activity, shouldShowOptionDialog, l, isPermitted);
            }));
            return;
        }

        showRegisterDialog(activity, shouldShowOptionDialog, l);
    }

    private void onConsentResult(Activity activity, Boolean shouldShowOptionDialog, OnRegisterListener l, boolean isPermitted) {
        if (isPermitted) {
            showRegisterDialog(activity, shouldShowOptionDialog, l);
        } else {
            l.onCanceled();
        }
    }

    /**
     * Unboxing shouldShowOptionDialog means a null value throws. trackSettingStarted fires
     * whichever dialog opens the flow.
     */
    void showRegisterDialog(Activity activity, Boolean shouldShowOptionDialog, OnRegisterListener l) {
        if (shouldShowOptionDialog)
            showRegisterStepOneDialog(activity, l, getRepository(activity));
        else
            fetchHoursThenShowStepTwo(activity, l, getRepository(activity));

        trackSettingStarted();
    }

    private void onRegisterConfirmed(Activity activity, OnRegisterListener l, PushRepository pushRepository, Dialog dialog, View v) {
        fetchHoursThenShowStepTwo(activity, l, pushRepository);
        dialog.dismiss();
    }

    /**
     * Fetches first only when the repository says a fetch is needed. Success and failure both open
     * the picker, so a failed fetch falls back to the options already held. For restricted users
     * fetchPushHoursOptionIfNeeded calls onFetchFail, which still opens it.
     */
    void fetchHoursThenShowStepTwo(Activity activity, OnRegisterListener l, PushRepository pushRepository) {
        if (activity.isFinishing()) {
            l.onCanceled();
            return;
        }

        if (pushRepository.needToFetch()) {
            fetchPushHoursOptionIfNeeded(activity, new PushRepository.OnFetchResultListener() {
                @Override
                public void onFetchSuccess() {
                    showRegisterStepTwoDialog(activity, l);
                }

                @Override
                public void onFetchFail() {
                    showRegisterStepTwoDialog(activity, l);
                }
            });
        } else {
            showRegisterStepTwoDialog(activity, l);
        }
    }

    /**
     * The unused View parameter fits the click-listener lambda; the same shape is used by
     * dismissCanceledDialog and cancelRegistrationDialog.
     */
    private static void cancelStepOneDialog(OnRegisterListener l, Dialog dialog, View v) {
        l.onCanceled();
        dialog.dismiss();
    }

    /**
     * unregister runs before onSuccess, so the listener hears back only after push is disabled.
     */
    private void onUnregisterConfirmed(Activity activity, OnRegisterListener l, Dialog dialog, View v) {
        unregister(activity);
        l.onSuccess();
        dialog.dismiss();
    }

    private static void dismissCanceledDialog(OnRegisterListener l, Dialog dialog, View v) {
        l.onCanceled();
        dialog.dismiss();
    }

    /**
     * Matches the parallel lists index by index: options [9, 12, 18] with the second and third
     * boxes checked give [12, 18]. The hours are saved and onSuccess fires before register starts
     * the permission request, so success is reported before the permission outcome is known.
     */
    private void onSettingsConfirmed(List hours, List checkBoxes, Activity activity, OnRegisterListener l, Dialog dialog, View v) {
        List<Integer> selectedHours = new ArrayList<>();
        for (int i =0; i<hours.size();i++) {
            if(((CheckBox)checkBoxes.get(i)).isChecked()){
                selectedHours.add((Integer)hours.get(i));
            }
        }
        setPushHours(activity, selectedHours);
        l.onSuccess();
        register(activity);
        dialog.dismiss();
    }

    /**
     * Same null fallback as createEnabledColorStateList, but keyed on checked state. An unchecked
     * box matches {-state_checked} first and gets the disabled color; a checked box gets the
     * chosen color.
     */
    private ColorStateList createCheckedColorStateList(Context context, Integer color) {
        int checkColor;
        if (color != null) {
            checkColor = ContextCompat.getColor(context, color);
        } else {
            checkColor = theme.colorPrimary(context);
        }

        int[][] colorStates = new int[][]{
                new int[]{-android.R.attr.state_checked},
                StateSet.WILD_CARD
        };
        int[] colors = new int[]{
                ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_disabled),
                checkColor
        };
        return new ColorStateList(colorStates, colors);
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it; each dialog ends only
     * through a button handler that also informs the listener.
     */
    private Dialog createDialog(Activity activity, View view) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Zenvitec_PushAlertDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    private static void cancelRegistrationDialog(OnRegisterListener l, Dialog dialog, View v) {
        l.onCanceled();
        dialog.dismiss();
    }

    /**
     * Stores the chosen hours only; it neither enables push nor schedules work.
     */
    public void setPushHours(Activity activity, List<Integer> selectedHours) {
        PushRepository pushRepository = getRepository(activity);
        pushRepository.setPushHours(selectedHours);
    }

    /**
     * Cancels the work, stops services, clears the flag, shows the toast, then disposes pending
     * subscriptions. The container is replaced because a disposed CompositeDisposable would
     * immediately dispose anything added to it later.
     */
    public void unregister(Activity activity) {
        WorkManager.getInstance(activity).cancelUniqueWork(getWorkName());
        stopServices(activity);
        PushRepository pushRepository = getRepository(activity);
        pushRepository.setPushEnabled(false);
        showUnregisterCompleteToast(activity);
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    /**
     * Cancels only the periodic work; services and the enabled flag stay as they are.
     */
    public void cancelNotificationWork(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(getWorkName());
    }

    /**
     * Reached only from a GRANTED status. It tracks the event, sets the enabled flag, schedules
     * the worker, starts services and shows the toast.
     */
    private void completeRegistration(Activity activity) {
        trackRegisterEnabled();

        PushRepository pushRepository = getRepository(activity);
        pushRepository.setPushEnabled(true);
        scheduleWorker(activity);
        startServices(activity);
        showRegisterCompleteToast(activity);
    }

    /**
     * A GRANTED status completes registration at once. Otherwise a dialog offers the app settings,
     * and returning from them with GRANTED completes registration. Any other result, a negative
     * click or a cancel leaves the enabled flag untouched.
     */
    private void handlePostNotificationPermission(Activity activity, GrantStatus status, PostNotificationPermissionHelper postNotificationPermissionHelper) {
        if (status == GrantStatus.GRANTED) {
            completeRegistration(activity);
        } else {
            PermissionAlertDialog dialog = createPermissionDialog(activity);
            dialog.show(activity, new PermissionAlertDialog.DialogEventListener() {
                @Override
                public void onPositiveButtonClick() {
                    Disposable disposable = postNotificationPermissionHelper.startAppSettings()
                            .subscribe(
                                    grantStatus -> handleGrantResult(activity, grantStatus),
                                    e -> logError(e)
                            );
                    disposables.add(disposable);
                }

                private void handleGrantResult(Activity activity, GrantStatus status) throws Exception {
                    if (status == GrantStatus.GRANTED) {
                        completeRegistration(activity);
                    }
                }

                private static void logError(Throwable error) throws Exception {
                    BuzzLog.e(logTag, "postNotificationPermissionHelper onError : " + error.getMessage());
                }

                @Override
                public void onNegativeButtonClick() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Only dialogs built after this call use the new theme.
     */
    public void setTheme(BuzzAdPushTheme buzzAdPushTheme) {
        theme = buzzAdPushTheme;
    }

    /**
     * Not a pure query: for an enabled, unrestricted user it first reschedules the worker, which
     * restarts its period, and starts services, then returns the flag.
     */
    public boolean isRegistered(Context context) {

        registerWorkerIfNeeded(context);

        PushRepository repository = getRepository(context);
        return repository.isPushEnabled();
    }

    /**
     * Each event gets a new tracker; both events in this class use the APP type.
     */
    private void trackRegisterEnabled() {
        PushEventTracker pushEventTracker = new PushEventTracker();
        pushEventTracker.trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.ENABLED);
    }

    private void trackSettingStarted() {
        PushEventTracker pushEventTracker = new PushEventTracker();
        pushEventTracker.trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.SETTING_STARTED);
    }
}
