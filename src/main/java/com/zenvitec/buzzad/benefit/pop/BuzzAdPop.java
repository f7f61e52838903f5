/*
 * Controls the pop overlay for one unit. A static initialize call builds the dependency component
 * and stores the singleton that getInstance returns, and every instance method relies on that
 * singleton. Activation runs as a chain: the families-policy check, then the overlay permission
 * (opening a permission screen and waiting for its result on the event bus), then a notification
 * permission request, then starting the control service and waiting for its start event. The
 * chain's subscriptions share one CompositeDisposable, which is cleared when the service reports
 * back. Enabled state lives in the opt-in manager, and each change between enabled and disabled is
 * tracked as an event.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelUuid;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.receiver.BuzzAdPopSessionReadyReceiver;
import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme;
import com.zenvitec.buzzad.benefit.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.permission.GrantStatus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class BuzzAdPop {

    public interface PopActivateListener {
        void onActivated();
        void onActivationFailed(Throwable throwable);
    }

    public static final String TAG = "BuzzAdPop";

    public static final String PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP = "pop-handler-last-preview-turn-on-timestamp";
    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = "buzzad-pop-system-window-inset-top";

    /**
     * Set only by initialize; until then getInstance, and every static helper that goes through
     * it, throws IllegalStateException.
     */
    static BuzzAdPop instance;

    /**
     * Holds the activation chain's subscriptions; onControlServiceStarted clears it, which
     * disposes all of them at once and leaves the set usable for the next activation.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts as the default theme, so getTheme returns a usable theme before setTheme is ever
     * called.
     */
    private BuzzAdPopTheme theme = BuzzAdPopTheme.getDefault();

    private final Context context;
    private final BuzzAdPopOptInManager optInManager;
    private final PopEventTracker eventTracker;
    private final PopConfig config;
    private final IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase;

    /**
     * Set true only by serviceConnection's connect callback; deactivate unbinds only while it is
     * true, because unbinding a connection that is not bound throws.
     */
    private Boolean serviceBound = false;

    BuzzAdPop(Context context,
              BuzzAdPopOptInManager optInManager,
              PopConfig config,
              PopEventTracker eventTracker,
              IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
        this.context = context;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;
        this.config = config;
        this.familiesPolicyUseCase = familiesPolicyUseCase;
    }

    IsRestrictedByFamiliesPolicyUseCase getFamiliesPolicyUseCase() {
        return familiesPolicyUseCase;
    }

    /**
     * Builds a new tracker and use case on every call from the singleton's unit id, so it throws
     * IllegalStateException if initialize has not run.
     */
    private static OverlayPermissionUseCase createOverlayPermissionUseCase() {
        PopConfig popConfig = BuzzAdPop.getInstance().config;
        PopEventTracker eventTracker = new PopEventTracker(popConfig.getUnitId(), new AttributeMapBuilderImpl());
        return new OverlayPermissionUseCase(eventTracker);
    }

    /**
     * @return instance of {@link BuzzAdPop}
     * @throws IllegalStateException when {@link PopConfig} has not been set in {@link android.app.Application}
     */
    public static BuzzAdPop getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please set PopConfig in Application class");
        }
        return instance;
    }

    /**
     * @param context app context
     * @return permission status
     */
    public static boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    /**
     * BuzzAdPop, if activated, is running on background service.
     *
     * @param context app context
     * @return if BuzzAdPop is running on background service.
     */
    public static boolean isPopControlServiceRunning(Context context) {
        PopConfig popConfig = BuzzAdPop.getInstance().config;
        // The opt-in check runs first and short-circuits, so the running-service lookup happens
        // only when pop is enabled with permission and a config is present.
        if (!BuzzAdPop.getInstance().optInManager.isPopEnabledAndHasPermission(context) || popConfig == null) {
            return false;
        } else {
            return PlatformUtils.isServiceRunning(
                    context, popConfig.getPopControlServiceClass().getName());
        }
    }

    /**
     * Request the overlay permission if it has not been granted.
     * @param activity activity that asks for permission
     * @param activityRequestCode activity request code for permission request
     */
    public static void requestPermission(Activity activity, int activityRequestCode) {
        createOverlayPermissionUseCase().requestPermissionIfNeeded(activity, activityRequestCode);
    }

    /**
     * Show permission dialog when the overlay permission is not granted.
     * @param activity activity
     * @param config dialog configuration
     */
    public static void requestPermissionWithDialog(Activity activity,
                                            PopOverlayPermissionConfig config) {
        createOverlayPermissionUseCase().requestPermissionWithDialog(activity, config);
    }

    private static void logSubscriptionError(Throwable throwable) throws Exception {
        BuzzLog.e(TAG, throwable);
    }

    private static void onPostNotificationGrantStatus(GrantStatus grantStatus) throws Exception {
        // do nothing
    }

    private static void onPostNotificationPermissionError(Throwable throwable) throws Exception {
        BuzzLog.e(TAG, "requestPostNotificationPermissionIfNeeded error : " + throwable);
    }

    /**
     * The incoming throwable is not passed on; the listener always gets a new throwable with the
     * fixed message.
     */
    private static void onActivationError(PopActivateListener listener,
                                          Throwable throwable) throws Exception {
        listener.onActivationFailed(new Throwable("Pop service cannot start"));
    }

    static void initialize(Context context, PopConfig config) {
        // Migration runs first, before the receiver, the component and the singleton are set up.
        migrateEnabledPopPreference(context);

        Context appContext = context.getApplicationContext();

        BuzzAdPopSessionReadyReceiver receiver = new BuzzAdPopSessionReadyReceiver(
                appContext,
                config.getUnitId(),
                BuzzAdBenefitBase.getInstance().getCore().getUserProfile()
        );
        receiver.register();

        // Throws IllegalStateException if the base SDK has not registered its pop provider;
        // instance is assigned only after this call succeeds.
        PopComponent popComponent = getPopComponent(context, config.getUnitId());
        BuzzAdPopInternal.setComponent(popComponent);
        instance = popComponent.buzzAdPop();

        // Starts the control service through the same use case that activateControlService calls,
        // here with true instead of false.
        new StartServiceUseCase().execute(context, true);
    }

    /**
     * Activate BuzzAdPop if the permission has been granted.
     * When the permission is granted, the pop control service is started.
     *
     * @param listener listener that is called when pop activation complete (success or failed)
     */
    public void activate(PopActivateListener listener) {
        activateInternal(listener);
    }

    /**
     * Deactivate BuzzAdPop by stopping the service
     *
     * @param context context to stop service
     */
    public void deactivate(Context context) {
        if (serviceBound) {
            context.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        Intent serviceIntent = createControlServiceIntent(context, config);
        context.getApplicationContext().stopService(serviceIntent);
        // Runs after the service is stopped; the DISABLE event is tracked only if pop was still
        // enabled, so repeated deactivate calls track it once.
        disablePopIfNeeded();
    }

    /**
     * @return current theme. If theme is not set, default theme will be returned.
     */
    public BuzzAdPopTheme getTheme() {
        return theme;
    }

    Intent createControlServiceIntent(Context context, PopConfig config) {
        return new Intent(context, config.getPopControlServiceClass());
    }

    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    private static PopComponent getPopComponent(Context context, String unitId) {
        // The provider is looked up by its key in the shared injection map; a missing entry means
        // base initialization has not happened yet.
        PopComponentProvider popComponentProvider = (PopComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (popComponentProvider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        return popComponentProvider.getPopComponent(context, unitId);
    }

    private void activateControlService(PopActivateListener listener) throws Exception {
        // When the service is already running, success is reported at once, with no subscription
        // and no change to the enabled flag.
        if (BuzzAdPop.isPopControlServiceRunning(context)) {
            listener.onActivated();
        } else {
            // The subscription is made before the service is started, so the start event has a
            // listener; the event is handled on the main thread.
            Disposable serviceStartDisposable = RxBus.INSTANCE.register(PopControlServiceOnStartCommandEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onControlServiceStarted(listener, event), BuzzAdPop::logSubscriptionError);
            disposables.add(serviceStartDisposable);

            // The enabled flag is set before the start; if the service then reports failure,
            // onControlServiceStarted turns it off again.
            enablePopIfNeeded();
            new StartServiceUseCase().execute(context, false);
        }
    }

    private void enablePopIfNeeded() {
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * Emits true at once when permission is already held. Otherwise it opens the permission
     * activity and emits the grant flag of the first PopPermissionCompleteEvent, or an error if
     * the stream ends without one.
     */
    Single<Boolean> checkPermissionGranted(Context context) {
        if (hasPermission(context)) {
            return Single.just(true);
        } else {
            context.startActivity(BuzzPermissionActivity.getIntent(context, config.getUnitId(), theme.getPopName()));
            return RxBus.INSTANCE.register(PopPermissionCompleteEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PopPermissionCompleteEvent::isGrant)
                    .firstOrError();
        }
    }

    private void onNotificationPermissionChecked(PopActivateListener listener, Boolean isGranted) throws Exception {
        // isGranted is the overlay result from checkPermissionGranted; only a grant leads on to
        // the notification request and the service start.
        if (isGranted) {
            Disposable disposable = BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper
                    .requestPostNotificationPermissionIfNeeded(false)
                    .doFinally(() -> activateControlService(listener))
                    .subscribe(BuzzAdPop::onPostNotificationGrantStatus, BuzzAdPop::onPostNotificationPermissionError);
            disposables.add(disposable);
        } else {
            listener.onActivationFailed(new Throwable("Pop service cannot start"));
        }
    }

    private void onControlServiceStarted(PopActivateListener listener, PopControlServiceOnStartCommandEvent event) throws Exception {
        // Clearing disposes every subscription in the set, including this start-event one, so
        // later start events reach no old listener.
        disposables.clear();

        if (event.isStarted()) {
            listener.onActivated();
        } else {
            // On failure, the enabled flag set by enablePopIfNeeded is turned off before the
            // listener is told.
            disablePopIfNeeded();
            listener.onActivationFailed(new Throwable("Pop service cannot start"));
        }
    }

    /**
     * Its callbacks keep serviceBound in step with the binding, and deactivate reads serviceBound
     * to decide whether to unbind.
     */
    public ServiceConnection serviceConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    /**
     * Preload the feed and keep its first article for the pop
     *
     * @param listener  This will be called when the preload finishes or fails.
     */
    public void load(PopAdLoadListener listener) {
        // The component is looked up fresh on each call, and the feed handler comes from it rather
        // than from a field.
        PopComponent popComponent = getPopComponent(context, config.getUnitId());
        FeedHandler feedHandler = popComponent.feedHandler();

        feedHandler.preload(new FeedHandler.FeedPreloadListener() {
            @Override
            public void onPreloaded() {
                NativeArticle firstNativeArticle = feedHandler.getFirstNativeArticle();
                // Only a non-null first article is stored, keyed by the pop unit id with null as
                // the second value; an empty feed stores nothing.
                if (firstNativeArticle != null) {
                    com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder().set(config.getUnitId(), null, firstNativeArticle);
                }
                listener.onComplete();
            }

            @Override
            public void onError(AdError adError) {
                // WAITING_FOR_RESPONSE means a preload is already running; it is only logged, and
                // onComplete is called for every error as well as for success.
                if (adError.getAdErrorType() == AdError.AdErrorType.WAITING_FOR_RESPONSE) {
                    BuzzLog.w(TAG, "Preload Error: Already preloading");
                }
                listener.onComplete();
            }
        });
    }

    void disablePopIfNeeded() {
        if (optInManager.isPopEnabled()) {
            optInManager.disablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    // Marks pop as enabled when only the enabled unit id was stored
    private static void migrateEnabledPopPreference(Context context) {
        DataStore preferenceStore = new PreferenceStore(
                context,
                BuzzAdBenefitBase.getInstance().getCore().getAppId()
        );

        // Example: a store holding only enabled-pop-unit gets enabled-pop set to true; a store
        // without enabled-pop-unit, or one that already has enabled-pop, is not written.
        String oldUnitId = preferenceStore.get("enabled-pop-unit", String.class);
        if (oldUnitId != null) {
            String enabledPop = preferenceStore.get("enabled-pop", String.class);
            if (enabledPop == null) {
                preferenceStore.set("enabled-pop", true);
            }
        }
    }

    void activateInternal(PopActivateListener listener) {
        // The families-policy check comes before any permission prompt, so a restricted user never
        // sees the permission screen and no subscription is made.
        if (familiesPolicyUseCase.invoke()) {
            listener.onActivationFailed(new Throwable("[GOOGLE_AGE_POLICY] BuzzAdPop can not be opened because families policy mode is enabled and the user is a child."));
            return;
        }
        // Errors from the permission step go to onActivationError; the subscription joins the
        // shared set so a later clear disposes it with the rest.
        Disposable disposable = checkPermissionGranted(context)
                .subscribe(granted -> onNotificationPermissionChecked(listener, granted),
                        e -> onActivationError(listener, e));
        disposables.add(disposable);
    }

    /**
     * Set BuzzAdPopTheme
     * @param theme theme that replaces the current one.
     */
    public void setTheme(BuzzAdPopTheme theme) {
        this.theme = theme;
        // The feed theme is synced only when the base config has a FeedConfig whose unit id
        // differs from the pop's feed unit id. Example: base feed unit A and pop feed unit B store
        // a default feed theme, with this pop theme applied, under B; if both are A, nothing
        // changes.
        FeedConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig.class);
        if (feedConfig != null) {
            boolean isFeedThemeNotSynced = !config.getFeedConfig().getUnitId().equals(feedConfig.getUnitId());
            if (isFeedThemeNotSynced) {
                BuzzAdFeedTheme feedTheme = BuzzAdFeedTheme.getDefault();
                feedTheme.apply(theme);
                FeedThemeManager.set(config.getFeedConfig().getUnitId(), feedTheme);
            }
        }
    }

    /**
     * Activate BuzzAdPop and show it.
     */
    public void show() {
        // Delegates with no extras, so the entry point gets a null purpose unit id.
        this.show(null);
    }

    /**
     * Activate BuzzAdPop and show it with the feed opened.
     */
    public void showFeed() {
        activateInternal(new PopActivateListener() {
            @Override
            public void onActivated() {
                // A no-op if activateControlService already enabled pop, but needed when the
                // service was already running, because that path skips enabling.
                enablePopIfNeeded();

                getPopComponent(context, config.getUnitId()).showPopUseCase().showPopAndOpenFeed();
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                BuzzLog.e(TAG, throwable);
            }
        });
    }

    /**
     * Activate BuzzAdPop and show it with the given extra parameters.
     */
    public void show(ExtraShowPopParam extraShowPopParam) {
        activateInternal(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopIfNeeded();
                // Each show gets a new random UUID in its entry point; the purpose unit id comes
                // from the extras, or is null when there are none.
                EntryPoint entryPoint = new EntryPoint(
                        EntryPoint.Type.POP,
                        extraShowPopParam != null ? extraShowPopParam.getPurposeUnitId() : null,
                        new ParcelUuid(UUID.randomUUID())
                );
                getPopComponent(context, config.getUnitId()).showPopUseCase()
                        .showPop(new ShowPopParam(null, entryPoint, extraShowPopParam));

                // Preview settings are refreshed only after showPop succeeds on this path;
                // showFeed does not refresh them.
                refreshCustomPreview(context);
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                BuzzLog.e(TAG, throwable);
            }
        });
    }

    /**
     * Resets the frequency-capping count if the use case finds a reset is due, then updates its
     * config, in that order.
     */
    private void refreshCustomPreview(Context context) {
        PopComponent popComponent = getPopComponent(context, config.getUnitId());
        CustomPreviewMessageUseCase customPreviewMessageUseCase = popComponent
                .customPreviewMessageUseCase();
        customPreviewMessageUseCase.resetFrequencyCappingCountIfNeeded();
        customPreviewMessageUseCase.updateConfig();
    }

}
