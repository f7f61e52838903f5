/*
 * Runs the foreground service that keeps a floating pop icon over other apps and shows the pop on
 * each start request. onCreate prepares a preference store and a restart scheduler. onStartCommand
 * then checks readiness, enters the foreground with the subclass's notification, reads pop
 * parameters from the intent, builds the hover view controller and an unlock receiver once, and
 * shows the pop. Each failed step goes through stopServiceSelf, which disables the pop, briefly
 * enters the foreground with a blank notification and stops. onTaskRemoved restarts a service that
 * was created but never started, and onDestroy releases the controller, the receiver and the
 * subscriptions.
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
import android.content.pm.ServiceInfo;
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
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController;
import com.zenvitec.buzzad.benefit.pop.popicon.SidePositionInternal;
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams;
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig;
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubInternal;
import com.zenvitec.buzzbenefit.pop.BuzzPopNotificationConfig;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;

import io.eldavik.hover.DockedTab;
import io.eldavik.hover.HoverView;
import io.eldavik.hover.WindowController;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PopControlServiceInternal extends Service {
    public static final String EXTRA_POP_PARAMS = "com.zenvitec.buzzad.benefit.pop.PopControlService.POP";
    protected static final String NOTIFICATION_CHANNEL_ID = "BuzzAdBenefitPop";
    protected static final String NOTIFICATION_CHANNEL_NAME = "BuzzAdBenefitPop";
    public static final int PENDING_INTENT_REQUEST_CODE = 5555;
    public static final String TAG = "PopControlService";
    /**
     * Set only by initialize in onCreate; it stays null if that step threw, and stopServiceSelf
     * then skips disabling the pop.
     */
    private DataStore dataStore;
    /**
     * Built once by initHoverViewController and reused by later starts; onDestroy releases and
     * clears it.
     */
    private PopHoverViewController hoverViewController;
    private RestartPeriodicScheduler periodicScheduler;
    protected PopReceiver popReceiver;
    /**
     * Keeps the last PopParams read from a start intent; a later intent without them leaves the
     * old value in place.
     */
    private PopParams popParams = null;
    /**
     * Set by the first onStartCommand and read by onTaskRemoved to tell a
     * created-but-never-started service from one that was started.
     */
    private Boolean serviceStarted = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final IBinder localBinder = new LocalBinder();

    /**
     * Binder with no methods of its own, so a bound client gets a handle to the service but can
     * make no calls through it.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }

    private void disposeSubscriptions() {
        this.disposables.dispose();
    }

    public HoverView buildHoverView() {
        BuzzLog.d(TAG, "buildHoverView()");
        PopConfigInternal unitConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfigInternal.class);
        SidePositionInternal initialSidePosition = unitConfig.getInitialSidePosition();
        // Maps the configured side to the dock's side index, where RIGHT gives 1 and any other
        // side gives 0; for example, RIGHT with the configured vertical percentage becomes
        // DockPosition(1, thatPercentage).
        DockedTab.DockPosition dockPosition = new DockedTab.DockPosition(SidePositionInternal.Side.RIGHT.equals(initialSidePosition.getSide()) ? 1 : 0, initialSidePosition.getVerticalPercentage());
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager no overlay window can be added, so null is returned and
        // initHoverViewController stops the service.
        if (windowManager == null) {
            BuzzLog.d(TAG, "buildHoverView() can't get Window Manager.");
            return null;
        }
        return HoverView.create(this, new WindowController(windowManager), dockPosition, unitConfig.getMarginBetweenIconAndPreview(), unitConfig.getMarginBetweenIconAndScreenEdge());
    }

    public PopReceiver buildPopReceiver() {
        PopReceiver popReceiver = new PopReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Fires when the user unlocks the device, and the receiver decides on each unlock whether
        // to show a pop; it stays registered until onDestroy unregisters it.
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(popReceiver, intentFilter);
        return popReceiver;
    }

    /**
     * Called only on Android O and later, where NotificationChannel exists; the channel uses low
     * importance and shows no launcher badge.
     */
    protected void createNotificationChannelIfNeeded() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is only created when it does not exist yet.
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel channel = NotificationChannelFactory.createChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Enters the foreground with an empty notification.
    public void fakeStartForeground() {
        NotificationCompat.Builder builder;
        // On Android O and later a notification must name a channel to be posted, so the channel
        // is ensured first; older versions use the channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Blank title and text, secret visibility on the lock screen, and ongoing so the user
        // cannot swipe it away; stopServiceSelf removes it right after posting.
        builder.setContentTitle("").setContentText("").setVisibility(NotificationCompat.VISIBILITY_SECRET).setOngoing(true).setShowWhen(false);
        try {
            // Android 14 and later require a foreground service type, here special use;
            // startPopForegroundService uses the same branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(BuzzPopNotificationConfig.DEFAULT_NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                startForeground(BuzzPopNotificationConfig.DEFAULT_NOTIFICATION_ID, builder.build());
            }
        } catch (Exception e) {
            BuzzLog.e(TAG, "fakeStartForeground() failed to start foreground service", e);
            stopSelf();
        }
    }

    /**
     * Returns a new store keyed by the app id on every call; initialize keeps one of them in
     * dataStore.
     */
    public PreferenceStore getDataStore() {
        return new PreferenceStore(this, BuzzAdBenefitBase.getInstance().getCore().getAppId());
    }

    public PendingIntent getPopPendingIntent(Context context) {
        PopConfigInternal unitConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfigInternal.class);
        // Falls back to a default BuzzBenefitHubConfig when the unit config or its hub config is
        // null. FLAG_UPDATE_CURRENT makes a repeated call with the same request code refresh the
        // extras of the existing PendingIntent, and FLAG_IMMUTABLE stops its holders from changing
        // it.
        return PendingIntent.getActivity(this, PENDING_INTENT_REQUEST_CODE, BuzzBenefitHubInternal.INSTANCE.getShowIntent(context, (unitConfig == null || unitConfig.getBuzzBenefitHubConfig() == null) ? new BuzzBenefitHubConfig.Builder().build() : unitConfig.getBuzzBenefitHubConfig(), new EntryPoint(EntryPoint.Type.POP_SERVICE_NOTI)), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public BuzzPopThemeInternal getPopTheme() {
        return BuzzPopInternal.getInstance().getTheme();
    }

    public boolean hasOverlayPermission() {
        return OverlayPermissionUseCase.hasPermission(this);
    }

    public void initHoverViewController() {
        // The controller is built only on the first start and takes the popParams read just before
        // in onStartCommand, so params from later starts do not reach it.
        if (this.hoverViewController == null) {
            HoverView hoverView = buildHoverView();
            if (hoverView == null) {
                BuzzLog.e(TAG, "unable to build HoverView. unable to start Pop foreground service");
                stopServiceSelf();
                return;
            }
            this.hoverViewController = new PopHoverViewController(getApplicationContext(), loadPopConfig(), this.popParams, getPopTheme(), hoverView);
            return;
        }
        BuzzLog.d(TAG, "popHoverViewController is already exist");
    }

    public void initPeriodicScheduler() {
        if (this.periodicScheduler == null) {
            this.periodicScheduler = new RestartPeriodicScheduler();
        }
        // The scheduler object is created once, but start runs on every call.
        this.periodicScheduler.start(getApplicationContext());
    }

    public void initPopParams(Intent intent) {
        if (intent != null) {
            // Reads the extra under the same key as EXTRA_POP_PARAMS; a missing extra or one of
            // another type keeps the previous popParams.
            Parcelable parcelableExtra = intent.getParcelableExtra("com.zenvitec.buzzad.benefit.pop.PopControlService.POP");
            if (parcelableExtra instanceof PopParams) {
                this.popParams = (PopParams) parcelableExtra;
            }
        }
    }

    public void initPopReceiver() {
        if (this.popReceiver == null) {
            this.popReceiver = buildPopReceiver();
        }
    }

    /**
     * Runs from onCreate before any start request; an exception here is caught there and leaves
     * dataStore null.
     */
    public void initialize() {
        this.dataStore = getDataStore();
        initPeriodicScheduler();
    }

    public boolean isRestrictedByFamiliesPolicy() {
        return BuzzPopInternal.instance.getIsRestrictedByFamiliesPolicyUseCase().invoke();
    }

    /**
     * Returns true at the first failing check, in this order: the config is available, overlay
     * permission is granted, and the user is not restricted by the families policy. It returns
     * false only when all three pass.
     */
    public boolean isServiceNotReady() {
        PopConfigInternal popConfigInternal;
        try {
            // loadPopConfig can throw when BuzzAdBenefitBase is not initialized, and that case is
            // treated like a null config.
            popConfigInternal = loadPopConfig();
        } catch (Exception e) {
            BuzzLog.e(TAG, "isServiceNotReady() BuzzAdBenefitBase is not initialized.", e);
            popConfigInternal = null;
        }
        if (popConfigInternal == null) {
            Log.e(TAG, "isServiceNotReady() invalid popConfig");
        } else if (!hasOverlayPermission()) {
            Log.e(TAG, "isServiceNotReady() permission has not granted");
        } else if (isRestrictedByFamiliesPolicy()) {
            Log.e(TAG, "[GOOGLE_AGE_POLICY] BuzzAdPop is not ready because families policy mode is enabled and the user is a child.");
        } else {
            return false;
        }
        return true;
    }

    public PopConfigInternal loadPopConfig() {
        return BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfigInternal.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance.
        return this.localBinder;
    }

    @Override
    public void onCreate() {
        BuzzLog.d(TAG, "onCreate");
        super.onCreate();
        try {
            initialize();
        } catch (Exception e) {
            BuzzLog.e(TAG, "PopControlService initialize is failed. Waiting for recover logic to be performed.", e);
        }
    }

    @Override
    public void onDestroy() {
        BuzzLog.d(TAG, "onDestroy");
        super.onDestroy();
        if (this.hoverViewController != null) {
            BuzzLog.d(TAG, "onDestroy hoverView.close()");
            this.hoverViewController.release();
            this.hoverViewController = null;
        }
        // Unregisters only when initPopReceiver registered a receiver, because unregistering a
        // receiver that was never registered throws.
        if (this.popReceiver != null) {
            unregisterReceiver(this.popReceiver);
        }
        disposeSubscriptions();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Set before the readiness check, so even a start that ends in stopServiceSelf counts as
        // started for onTaskRemoved.
        this.serviceStarted = true;
        BuzzLog.d(TAG, "onStartCommand() flags = " + flags + ", startId = " + startId);
        if (isServiceNotReady()) {
            Log.e(TAG, "onStartCommand() service is not ready. fail to start service");
            stopServiceSelf();
            // 2 is Service.START_NOT_STICKY, so the system does not recreate a service that
            // stopped itself.
            return 2;
        } else if (!startPopForegroundService(loadPopConfig())) {
            Log.e(TAG, "onStartCommand() unable to start Pop foreground service");
            stopServiceSelf();
            return 2;
        } else {
            // Params are read before initHoverViewController because the controller takes them
            // when it is constructed.
            initPopParams(intent);
            initHoverViewController();
            initPopReceiver();
            // A null intent comes from the system recreating the service after the START_STICKY
            // return below; the service then stays in the foreground without showing a pop.
            if (intent != null) {
                showPop(intent);
            } else {
                BuzzLog.w(TAG, "onStartCommand() Service restarted without intent. unable to showPop");
            }
            // Published only after a successful start; stopServiceSelf publishes the same event
            // type with false.
            RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent());
            // 1 is Service.START_STICKY, so the system may restart the service after killing it
            // and pass a null intent.
            return 1;
        }
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        Context applicationContext = getApplicationContext();
        // Only a service that was created but never reached onStartCommand restarts itself, using
        // the service class named in the pop config; a started service only logs.
        if (!this.serviceStarted) {
            BuzzLog.d(TAG, "onTaskRemoved but service is not started");
            PopConfigInternal popConfig = loadPopConfig();
            if (popConfig == null) {
                BuzzLog.e(TAG, "onTaskRemoved. Can't startPopControlService. PopConfig is invalid");
                return;
            }
            Intent restartIntent = new Intent(applicationContext, popConfig.getPopControlServiceClass());
            BuzzLog.e(TAG, "restartPopControlService!");
            try {
                // startForegroundService obliges the new instance to call startForeground, which
                // its onStartCommand does; if the start is refused, this instance stops itself.
                ContextCompat.startForegroundService(applicationContext, restartIntent);
                return;
            } catch (Exception e) {
                BuzzLog.e(TAG, "onTaskRemoved. Can't startPopControlService. Exception: " + e.getMessage());
                stopSelf();
                return;
            }
        }
        BuzzLog.d(TAG, "onTaskRemoved and service is started");
    }

    public void showPop(Intent intent) {
        // Readiness is checked again because permission or config may have changed since
        // onStartCommand. This call expects initHoverViewController to have built the controller.
        if (isServiceNotReady()) {
            BuzzLog.e(TAG, "service is not ready. fail to show pop");
            stopServiceSelf();
        } else {
            this.hoverViewController.showPop();
        }
    }

    public boolean startPopForegroundService(PopConfigInternal popConfigInternal) {
        // The notification id and content both come from the config; if the abstract
        // buildForegroundNotification returns null, this method returns false.
        BuzzPopNotificationConfig popNotificationConfig = popConfigInternal.getPopNotificationConfig(this);
        Notification notification = buildForegroundNotification(popNotificationConfig);
        if (notification != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(popNotificationConfig.getNotificationId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                    return true;
                }
                startForeground(popNotificationConfig.getNotificationId(), notification);
                return true;
            } catch (Exception e) {
                BuzzLog.e(TAG, "startPopForegroundService() failed to start foreground service", e);
                return false;
            }
        }
        return false;
    }

    public void stopServiceSelf() {
        // Runs in this order: tell listeners the start failed, disable the pop in the stored
        // opt-in state when the store exists, enter the foreground with a blank notification, then
        // leave the foreground, removing that notification, and stop.
        RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent(false));
        if (this.dataStore != null) {
            new BuzzPopOptInManager(this.dataStore).disablePop();
        }
        // A service launched through startForegroundService must enter the foreground before it
        // stops, so the blank notification is posted even on failure paths; stopForeground(true)
        // removes it at once.
        fakeStartForeground();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Subclasses build the notification shown while the pop runs; returning null makes
     * onStartCommand stop the service.
     */
    protected abstract Notification buildForegroundNotification(BuzzPopNotificationConfig buzzPopNotificationConfig);
}
