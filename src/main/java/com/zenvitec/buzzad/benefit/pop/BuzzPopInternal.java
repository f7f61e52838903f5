/*
 * Controls the pop overlay feature: enabling and disabling it, checking permissions, starting and
 * stopping its control service, and showing the pop. init() migrates an old preference, registers
 * a session-ready receiver, looks up the pop component in Injection's provider map, keeps that
 * component's BuzzPopInternal in the static instance and starts the service. getInstance() and
 * isPopControlServiceRunning() throw until init has run. activate() and show() share one chain:
 * families-policy check, overlay permission, post-notification request, then ensureServiceStarted.
 * That last step either reports success at once or starts the service and waits for a start event
 * on RxBus, with every subscription held in one CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.receiver.BuzzPopSessionReadyReceiver;
import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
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

public class BuzzPopInternal{
    public static final String TAG = "BuzzPop";
    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = "buzzad-pop-system-window-inset-top";
    /**
     * Written only by init(), which takes it from the pop component; getInstance() throws while it
     * is still null.
     */
    public static BuzzPopInternal instance;
    private final Context context;
    private final BuzzPopOptInManager optInManager;
    private final PopConfigInternal config;
    private final PopEventTracker eventTracker;
    private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;
    /**
     * Starts at the default theme until setTheme replaces it; its pop name is passed to
     * BuzzPermissionActivity when overlay permission has to be requested.
     */
    private BuzzPopThemeInternal theme = BuzzPopThemeInternal.getDefault();
    /**
     * Flipped by the callbacks of serviceConnection below; deactivate() reads it so it only calls
     * unbindService on a connection that reported itself connected, since Android throws
     * IllegalArgumentException when unbinding a connection that is not registered.
     */
    private Boolean serviceBound = false;
    /**
     * Holds every subscription opened by the activation chain; handleServiceStartResult clears it,
     * which disposes all of them at once, including any permission or start waits still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    public BuzzPopInternal(Context context, BuzzPopOptInManager optInManager, PopConfigInternal config, PopEventTracker eventTracker, IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
        this.context = context;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;
        this.config = config;
        this.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
    }

    /**
     * Fails with IllegalStateException until init() has stored the component's instance.
     */
    public static BuzzPopInternal getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Please set PopConfig in Application class");
        }
    }

    public static boolean hasPermission(@NonNull Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    /**
     * Goes through getInstance(), so it throws before init(). It returns true only when the opt-in
     * manager reports pop enabled with permission, config is present, and PlatformUtils finds a
     * running service whose name matches the configured control service class.
     */
    public static boolean isPopControlServiceRunning(@NonNull Context context) {
        PopConfigInternal popConfig = BuzzPopInternal.getInstance().config;
        boolean isEnabledAndHasPermission = BuzzPopInternal.getInstance().optInManager.isPopEnabledAndHasPermission(context);
        if (isEnabledAndHasPermission && popConfig != null) {
            return PlatformUtils.isServiceRunning(context, popConfig.getPopControlServiceClass().getName());
        } else {
            return false;
        }
    }

    /**
     * Order matters: the migration reads the app id from BuzzAdBenefitBase, so that base must
     * already be initialized. resolvePopComponent throws if the pop provider was never registered.
     * The service start request comes only after instance is set, because the rest of this class
     * reaches state through getInstance().
     */
    static void init(@NonNull final Context context, @NonNull PopConfigInternal config) {
        migratePopPreferences(context);

        Context applicationContext = context.getApplicationContext();

        BuzzPopSessionReadyReceiver receiver = new BuzzPopSessionReadyReceiver(
                applicationContext,
                BuzzAdBenefitBase.getInstance().getCore().getUserProfile()
        );

        // The receiver is built with the application context and the core user profile, so it does
        // not hold the context passed in by the caller.
        receiver.register();

        PopComponent popComponent = resolvePopComponent(context);

        BuzzAdPopInternal.setComponent(popComponent);

        // The object returned by the component becomes the static instance; BuzzAdPopInternal gets
        // the same component so both sides resolve dependencies from one graph.
        instance = popComponent.buzzPop();

        new StartServiceUseCase().execute(context, true);
    }

    /**
     * Unbinds first when bound, then stops the service through an explicit intent for the
     * configured class, then turns the pop preference off. The DISABLE event is tracked only if
     * pop was enabled.
     */
    public void deactivate() {
        if (serviceBound) {
            context.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }

        Intent intent = buildPopControlServiceIntent(context, config);

        context.getApplicationContext().stopService(intent);

        disablePopAndTrack();
    }

    void disablePopAndTrack() {
        // The guard keeps repeated calls from sending duplicate DISABLE events.
        if (optInManager.isPopEnabled()) {
            optInManager.disablePop();

            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * Runs the shared chain with the caller's listener. Pop is enabled here only when
     * ensureServiceStarted has to start the service, whereas show() also enables it on success.
     */
    public void activate(@NonNull PopActivateListenerInternal listener) {
        checkPermissionAndEnsureServiceStarted(listener);
    }

    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    public void setTheme(@NonNull BuzzPopThemeInternal theme) {
        this.theme = theme;
    }

    /**
     * Failures are only logged. On success, pop is enabled if needed and a POP EntryPoint with a
     * fresh random UUID is built, so each show gets its own id. The component is then resolved
     * again to call showPop.
     */
    public void show() {
        checkPermissionAndEnsureServiceStarted(new PopActivateListenerInternal() {
            @Override
            public void onActivated() {
                enablePopAndTrack();

                EntryPoint entryPoint = new EntryPoint(
                        EntryPoint.Type.POP,
                        null,
                        new ParcelUuid(UUID.randomUUID())
                );
                resolvePopComponent(context).showPopUseCase().showPop(new ShowPopParam(entryPoint));
            }

            @Override
            public void onActivationFailed(Throwable e) {
                BuzzLog.e(TAG, e);
            }
        });
    }

    public void checkPermissionAndEnsureServiceStarted(@NonNull PopActivateListenerInternal listener) {
        // The families-policy check comes first and fails synchronously, before any permission
        // screen opens or the service starts.
        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            listener.onActivationFailed(new Throwable("[GOOGLE_AGE_POLICY] BuzzAdPop can not be opened because families policy mode is enabled and the user is a child."));
            return;
        }

        // A granted result moves on to the post-notification step. An error, or a stream that ends
        // with no event, goes to handleActivationError.
        Disposable disposable = checkOverlayPermission(context)
                .subscribe(
                        (Boolean grant) -> onPostNotificationResult(listener, grant),
                        (Throwable e) -> handleActivationError(listener, e)
                );
        disposables.add(disposable);
    }

    /**
     * With permission already granted, it returns Single.just(true) and shows no UI. Otherwise it
     * opens BuzzPermissionActivity and returns a Single that takes the grant flag from the first
     * PopPermissionCompleteEvent on RxBus and delivers it on the main thread. firstOrError turns a
     * bus stream that completes empty into an error.
     */
    public Single<Boolean> checkOverlayPermission(@NonNull Context context) {
        if (!hasPermission(context)) {
            Intent intent = BuzzPermissionActivity.getIntent(context, config.getUnitId(), theme.getPopName());

            context.startActivity(intent);

            return RxBus.INSTANCE.register(PopPermissionCompleteEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PopPermissionCompleteEvent::isGrant)
                    .firstOrError();
        } else {
            return Single.just(true);
        }
    }

    /**
     * A refused overlay permission fails the listener straight away. When it is granted, the
     * notification permission request's outcome and errors are only logged or ignored. doFinally
     * runs ensureServiceStarted after success, error or disposal alike, so the notification step
     * never blocks activation.
     */
    private void onPostNotificationResult(@NonNull PopActivateListenerInternal listener, Boolean grant) {
        if (grant) {
            Disposable disposable = BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper
                    .requestPostNotificationPermissionIfNeeded(false)
                    .doFinally(() -> {ensureServiceStarted(listener);})
                    .subscribe(
                            BuzzPopInternal::onPostNotificationStatus,
                            throwable -> logPostNotificationError(throwable)
                    );

            disposables.add(disposable);
        } else {
            listener.onActivationFailed(new Throwable("Pop service cannot start"));
        }
    }

    private static void logPostNotificationError(Throwable throwable) {
        BuzzLog.e(TAG, "requestPostNotificationPermissionIfNeeded error : " + throwable);
    }

    private static void onPostNotificationStatus(GrantStatus status) {
        // The resulting grant status is ignored
    }

    /**
     * If the service already runs, the listener hears success immediately. Otherwise it subscribes
     * for PopControlServiceOnStartCommandEvent, enables pop, then asks StartServiceUseCase to
     * start the service; the listener is answered only when handleServiceStartResult receives that
     * event. This subscription has no first-only limit and ends only when the disposables are
     * cleared.
     */
    private void ensureServiceStarted(@NonNull PopActivateListenerInternal listener) {
        if (isPopControlServiceRunning(context)) {
            listener.onActivated();
        } else {
            Disposable disposable = RxBus.INSTANCE.register(PopControlServiceOnStartCommandEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (PopControlServiceOnStartCommandEvent event) -> handleServiceStartResult(listener, event),
                                BuzzPopInternal::logSubscribeError
                        );
            disposables.add(disposable);

            enablePopAndTrack();

            new StartServiceUseCase().execute(context, false);
        }
    }

    private static void logSubscribeError(Throwable e) {
        BuzzLog.e(TAG, e);
    }

    /**
     * The original error is dropped; the listener always gets a new Throwable with a fixed
     * message.
     */
    private static void handleActivationError(@NonNull PopActivateListenerInternal listener, Throwable e) {
        listener.onActivationFailed(new Throwable("Pop service cannot start"));
    }

    /**
     * Clearing the disposables ends this event subscription after one event, and also ends every
     * other pending subscription in the set. On failure, pop is disabled again, undoing the enable
     * done in ensureServiceStarted, before the listener is told.
     */
    private void handleServiceStartResult(@NonNull PopActivateListenerInternal listener, PopControlServiceOnStartCommandEvent event) {
        disposables.clear();

        if (event.isStarted()) {
            listener.onActivated();
        } else {
            disablePopAndTrack();
            listener.onActivationFailed(new Throwable("Pop service cannot start"));
        }
    }

    private void enablePopAndTrack() {
        // The guard sends the ENABLE event only when the stored state actually changes.
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop();

            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    public BuzzPopThemeInternal getTheme() {
        return theme;
    }

    /**
     * An explicit intent for the configured control service class; deactivate() uses it to stop
     * the service.
     */
    public Intent buildPopControlServiceIntent(@NonNull Context context, @NonNull PopConfigInternal config) {
        return new Intent(context, config.getPopControlServiceClass());
    }

    /**
     * Looks up the provider stored under "BuzzAdBenefit-pop" in Injection's map and casts it. A
     * missing entry throws IllegalStateException instead of returning null.
     */
    private static PopComponent resolvePopComponent(@NonNull Context context) {
        PopComponentProvider provider = (PopComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");

        if (provider != null) {
            return provider.getPopComponent(context);
        } else {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
    }

    /**
     * Carries an old setting forward. For example, a store with "enabled-pop-unit" set and no
     * "enabled-pop" gets "enabled-pop" = true. If "enabled-pop" already exists, nothing is
     * written, so running on every init only writes once.
     */
    private static void migratePopPreferences(Context context) {
        String appId = BuzzAdBenefitBase.getInstance().getCore().getAppId();
        DataStore preferenceStore = new PreferenceStore(context, appId);

        final String POP_UNIT_ENABLED_KEY = "enabled-pop-unit";
        final String POP_ENABLED_KEY = "enabled-pop";

        if (preferenceStore.get(POP_UNIT_ENABLED_KEY, String.class) != null && preferenceStore.get(POP_ENABLED_KEY, String.class) == null) {
            preferenceStore.set(POP_ENABLED_KEY, true);
        }
    }

    /**
     * Receives the result of the activation chain. Every failure path passes a new Throwable with
     * a fixed message rather than the underlying error.
     */
    public interface PopActivateListenerInternal {
        void onActivated();

        void onActivationFailed(Throwable e);
    }

    @VisibleForTesting
    IsRestrictedByFamiliesPolicyUseCase getIsRestrictedByFamiliesPolicyUseCase() {
        return isRestrictedByFamiliesPolicyUseCase;
    }
}
