/*
 * An abstract Android service that keeps the pop overlay icon on screen while running as a
 * foreground service. onCreate opens the preference store, reads the default pop unit id, starts
 * the restart scheduler and subscribes to show-notification bus events. onStartCommand checks
 * readiness (unit id, pop config, overlay permission, families policy) and enters the foreground
 * with a subclass-built notification. It then reads PopParams from the intent, builds the hover
 * view controller and the unlock receiver once per instance, shows the pop and publishes a start
 * event. Each failed check goes through stopWithFailure, which publishes a failure event, disables
 * pop opt-in and stops the service.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationChannelFactory;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowNotification;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController;
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition;
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams;
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;

import io.eldavik.hover.DockedTab;
import io.eldavik.hover.HoverView;
import io.eldavik.hover.WindowController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * PopControlService is responsible for managing start and initialization tasks for pop, such as building views to be used as pop icons.
 */
public abstract class PopControlService extends Service {
    /**
     * Channel id and name share one value; the channel is created with low importance only on
     * Android O and above.
     */
    protected static final String NOTIFICATION_CHANNEL_ID = "BuzzAdBenefitPop";
    protected static final String NOTIFICATION_CHANNEL_NAME = "BuzzAdBenefitPop";

    public static final String TAG = "PopControlService";
    /**
     * Fixed request code, so with FLAG_UPDATE_CURRENT every call to getPopPendingIntent updates
     * one shared PendingIntent instead of adding another.
     */
    public static final int PENDING_INTENT_REQUEST_CODE = 5555;
    /**
     * Key read by initPopParams; a value that is not a PopParams is ignored.
     */
    public static final String EXTRA_POP_PARAMS = "com.zenvitec.buzzad.benefit.pop.PopControlService.POP";

    /**
     * Registered lazily in initPopReceiver and unregistered in onDestroy only if it was set.
     */
    protected PopReceiver popReceiver;
    private PopHoverViewController hoverViewController;
    /**
     * Starts empty, so isServiceNotReady fails until initialize stores the default unit id;
     * getDefaultUnitId can also leave it null.
     */
    private String unitId = "";
    private PopParams popParams = null;
    private RestartPeriodicScheduler restartScheduler;
    /**
     * Set by every onStartCommand, even one that then stops with failure; onTaskRemoved only
     * restarts the service while it is still false.
     */
    private Boolean started = false;
    private DataStore dataStore;
    /**
     * Holds the RxBus subscription made in initialize; disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        BuzzLog.d(TAG, "onCreate");
        super.onCreate();
        // A failed initialize does not crash creation: fields set before the failing step keep
        // their values, and if unitId is still empty the readiness check in onStartCommand stops
        // the service.
        try {
            initialize();
        } catch (Exception e) {
            BuzzLog.e(TAG, "PopControlService initialize is failed. Waiting for recover logic to be performed.", e);
        }
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        started = true;
        BuzzLog.d(TAG, "onStartCommand() flags = " + flags + ", startId = " + startId);

        // Readiness is checked before going foreground; getPopConfig below is non-null only
        // because this check passed.
        if (isServiceNotReady(unitId)) {
            Log.e(TAG, "onStartCommand() service is not ready. fail to start service");
            stopWithFailure();
            return START_NOT_STICKY;
        }

        // Entering the foreground comes before building any views; a null notification or a
        // startForeground exception stops the service here.
        if (!startPopForegroundService(getPopConfig(unitId), unitId)) {
            Log.e(TAG, "onStartCommand() unable to start Pop foreground service");
            stopWithFailure();
            return START_NOT_STICKY;
        }

        // Params must be set before the controller is built, because the controller takes
        // popParams only when it is first created; later intents update the field but not an
        // existing controller.
        initPopParams(intent);
        initHoverViewController();
        initPopReceiver();

        // A null intent arrives when the system recreates this sticky service after killing it.
        if (intent != null) {
            showPop(intent);
        } else {
            BuzzLog.w(TAG, "onStartCommand() Service restarted without intent. unable to showPop");
        }

        RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent());

        // START_STICKY asks the system to recreate the service after it is killed, which is the
        // null-intent case above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        BuzzLog.d(TAG, "onDestroy");
        super.onDestroy();

        if (hoverViewController != null) {
            BuzzLog.d(TAG, "onDestroy hoverView.close()");
            // Released and cleared so no overlay stays attached after the service is gone.
            hoverViewController.release();
            hoverViewController = null;
        }

        if (popReceiver != null) {
            // The receiver exists only if onStartCommand got past its checks, hence the null
            // guard.
            unregisterReceiver(popReceiver);
        }
        disposeSubscriptions();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Without a pop unit config there is no service class to restart.
        if (getDefaultUnitId() == null) {
            return;
        }
        Context context = getApplicationContext();

        // Restarts only when this instance never received onStartCommand; it starts the service
        // class named by the pop config via startForegroundService.
        if (!started) {
            BuzzLog.d(TAG, "onTaskRemoved but service is not started");
            PopConfig popConfig = getPopConfig(unitId);
            if (popConfig == null) {
                BuzzLog.e(TAG, "onTaskRemoved. Can't startPopControlService. PopConfig is invalid");
            } else {
                Intent serviceIntent = new Intent(context, popConfig.getPopControlServiceClass());

                BuzzLog.e(TAG, "restartPopControlService!");

                try {
                    ContextCompat.startForegroundService(context, serviceIntent);
                } catch (Exception e) {
                    BuzzLog.e(TAG, "onTaskRemoved. Can't startPopControlService. Exception: "+ e.getMessage());
                    // If the restart cannot be launched, this instance stops itself.
                    stopSelf();
                }
            }
        } else {
            BuzzLog.d(TAG, "onTaskRemoved and service is started");
        }
    }

    /**
     * Runs from onCreate; the data store and unit id are set before the scheduler and bus
     * subscription start.
     */
    void initialize() {
        dataStore = createPreferenceStore();
        unitId = getDefaultUnitId();
        // startRestartScheduler는 popOptIn 여부에 상관없이 시작
        startRestartScheduler();
        subscribeShowNotification();
    }

    /**
     * Order matters: the failure event and opt-in disable come first, then a placeholder
     * foreground so that a service launched with startForegroundService still calls
     * startForeground, then stopForeground(true) removes that notification before stopSelf.
     */
    void stopWithFailure() {
        RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent(false));
        // dataStore is null when initialize failed before creating it; the opt-in is then left as
        // is.
        if (dataStore != null) {
            new BuzzAdPopOptInManager(dataStore).disablePop();
        }
        startFakeForeground();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Show pop if the config is valid
     */
    public void showPop(Intent intent) {
        // Rechecked on every call because permission, config or policy can change after the
        // service started.
        if (isServiceNotReady(unitId)) {
            BuzzLog.e(TAG, "service is not ready. fail to show pop");
            stopWithFailure();
            return;
        }
        hoverViewController.showPop();
    }

    /**
     * Reposts with the id from the same pop config used by startPopForegroundService, so the shown
     * foreground notification is replaced rather than duplicated.
     */
    private void postForegroundNotification(PopNotificationConfig config) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildForegroundNotification(unitId, config);
        notificationManager.notify(config.getNotificationId(), notification);
    }

    /**
     * Bus handler; an exception thrown here is passed by RxJava to logError and ends this
     * subscription.
     */
    private void onShowNotification(PopControlServiceShowNotification event) throws Exception {
        postForegroundNotification(getPopConfig(unitId).getPopNotificationConfig(this));
    }

    private static void logError(Throwable throwable) throws Exception {
        BuzzLog.e(TAG, throwable);
    }

    /**
     * Subscribed once per instance from initialize.
     */
    private void subscribeShowNotification() {
        Disposable disposable = RxBus.INSTANCE.register(PopControlServiceShowNotification.class)
                .subscribe(this::onShowNotification, PopControlService::logError);
        disposables.add(disposable);
    }

    private void disposeSubscriptions() {
        disposables.dispose();
    }

    /**
     * Build hoverView using popConfig
     *
     * @param unitId unit id of the pop config to build the view from
     * @return the hover view, or null if the window manager can't be obtained
     */
    HoverView buildHoverView(String unitId) {
        // Needs a pop config for unitId; onStartCommand has verified one exists before this is
        // reached.
        BuzzLog.d(TAG, "buildHoverView()");
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, PopConfig.class);
        SidePosition initialSidePosition = popConfig.getInitialSidePosition();
        // RIGHT maps to dock side 1 and any other side to 0, with the vertical percentage passed
        // unchanged: a right-side icon at percentage p gives DockPosition(1, p).
        DockedTab.DockPosition position = new DockedTab.DockPosition(SidePosition.Side.RIGHT.equals(initialSidePosition.getSide()) ? 1 : 0, initialSidePosition.getVerticalPercentage());
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (windowManager == null) {
            BuzzLog.d(TAG, "buildHoverView() can't get Window Manager.");
            return null;
        }

        return HoverView.create(this, new WindowController(windowManager), position,
                popConfig.getMarginBetweenIconAndPreview(), popConfig.getMarginBetweenIconAndScreenEdge());
    }

    /**
     * Subclasses build the foreground notification; returning null makes startPopForegroundService
     * return false and the start fail.
     */
    protected abstract Notification buildForegroundNotification(String unitId, PopNotificationConfig config);

    /**
     * Called from startFakeForeground only on Android O and above, where channels exist; an
     * existing channel is left unchanged.
     */
    protected void createNotificationChannelIfNeeded() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel channel = NotificationChannelFactory.create(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts an empty, secret, ongoing notification under DEFAULT_NOTIFICATION_ID; stopWithFailure
     * removes it right after.
     */
    void startFakeForeground() {
        NotificationCompat.Builder builder;
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        // The setVisibility in the chain below runs later, so the final visibility is
        // VISIBILITY_SECRET.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setContentTitle("")
                .setContentText("")
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setOngoing(true)
                .setShowWhen(false);
        try {
            startForeground(PopNotificationConfig.DEFAULT_NOTIFICATION_ID, builder.build());
        } catch (Exception e) {
            BuzzLog.e(TAG, "fakeStartForeground() failed to start foreground service", e);
            stopSelf();
        }
    }

    /**
     * The activity gets the unit id and the config's utility handler class; NEW_TASK is needed to
     * start it from outside an activity, and SINGLE_TOP reuses an instance already on top.
     */
    public PendingIntent getPopPendingIntent(String unitId, Context context) {
        Intent openPopIntent = new Intent(context, PopContentActivity.class);
        openPopIntent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_FROM_POP_NOTIFICATION", true);
        openPopIntent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID", unitId);
        openPopIntent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS", getPopConfig(unitId).getPopUtilityLayoutHandlerClass());
        openPopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return PendingIntent.getActivity(this, PENDING_INTENT_REQUEST_CODE, openPopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Initialize and start ForegroundService using popConfig
     *
     * @param popConfig config providing the foreground notification settings
     * @param unitId unit id the foreground notification is built for
     * @return returns whether ForegroundService was started properly.
     */
    boolean startPopForegroundService(PopConfig popConfig, String unitId) {
        // popConfig must be non-null; the readiness check in onStartCommand ensures this.
        PopNotificationConfig popNotificationConfig = popConfig.getPopNotificationConfig(this);
        Notification notification = buildForegroundNotification(unitId, popNotificationConfig);
        // Returns true only after startForeground succeeds; a null notification or an exception
        // both yield false.
        if (notification != null) {
            try {
                startForeground(popNotificationConfig.getNotificationId(), notification);
                return true;
            } catch (Exception e) {
                BuzzLog.e(TAG, "startPopForegroundService() failed to start foreground service", e);
            }
        }
        return false;
    }

    /**
     * Returns whether it has Overlay Permission
     */
    public boolean hasOverlayPermission() {
        return OverlayPermissionUseCase.hasPermission(this);
    }

    PreferenceStore createPreferenceStore() {
        // Preferences are scoped by the core app id.
        return new PreferenceStore(this, BuzzAdBenefitBase.getInstance().getCore().getAppId());
    }

    /**
     * Built once per service instance; later starts keep the existing controller and the popParams
     * it was given. A null hover view stops the service with failure.
     */
    public void initHoverViewController() {
        if (hoverViewController == null) {
            HoverView hoverView = buildHoverView(unitId);
            if (hoverView == null) {
                BuzzLog.e(TAG, "unable to build HoverView. unable to start Pop foreground service");
                stopWithFailure();
                return;
            }
            hoverViewController = new PopHoverViewController(getApplicationContext(), getPopConfig(unitId), popParams, getPopTheme(), false, hoverView);
        } else {
            BuzzLog.d(TAG, "popHoverViewController is already exist");
        }
    }

    /**
     * A missing intent, missing extra or a value of another type leaves the previous popParams in
     * place.
     */
    public void initPopParams(Intent intent) {
        if (intent != null) {
            Parcelable parcel = intent.getParcelableExtra(EXTRA_POP_PARAMS);
            if (parcel instanceof PopParams) {
                popParams = (PopParams) parcel;
            }
        }
    }
    /**
     * Registers at most once per instance, so repeated starts do not add duplicate receivers.
     */
    public void initPopReceiver() {
        if (popReceiver == null) {
            popReceiver = registerPopReceiver(unitId);
        }
    }

    public boolean isRestrictedByFamiliesPolicy() {
        return BuzzAdPop.instance.getFamiliesPolicyUseCase().invoke();
    }

    /**
     * Listens only for ACTION_USER_PRESENT, sent when the user unlocks the device; the receiver
     * gets this service and unit id.
     */
    PopReceiver registerPopReceiver(String unitId) {
        PopReceiver popReceiver = new PopReceiver(this, unitId);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(popReceiver, intentFilter);
        return popReceiver;
    }

    BuzzAdPopTheme getPopTheme() {
        return BuzzAdPop.getInstance().getTheme();
    }

    /**
     * Checks run in order and the first failure returns true: an empty or null unit id returns
     * before any config lookup, permission or policy query.
     */
    boolean isServiceNotReady(String unitId) {
        if (unitId == null || unitId.isEmpty()) {
            Log.e(TAG, "isServiceNotReady() unitId is empty");
            return true;
        }

        if (getPopConfig(unitId) == null) {
            Log.e(TAG, "isServiceNotReady() invalid popConfig");
            return true;
        }

        if (!hasOverlayPermission()) {
            Log.e(TAG, "isServiceNotReady() permission has not granted");
            return true;
        }

        if (isRestrictedByFamiliesPolicy()) {
            Log.e(TAG, "[GOOGLE_AGE_POLICY] BuzzAdPop is not ready because families policy mode is enabled and the user is a child.");
            return true;
        }
        return false;
    }

    PopConfig getPopConfig(String unitId) {
        return BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, PopConfig.class);
    }

    /**
     * Returns the unit id of the configured pop unit, or null when no pop unit config exists.
     */
    String getDefaultUnitId() {
        UnitConfig unitConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class);
        if (unitConfig != null) {
            return unitConfig.getUnitId();
        }

        return null;
    }

    /**
     * The scheduler is created once and reused; start runs on every call.
     */
    void startRestartScheduler() {
        if (restartScheduler == null) {
            restartScheduler = new RestartPeriodicScheduler();
        }
        restartScheduler.start(getApplicationContext());
    }
}
