/*
 * Robolectric tests of Pop, the floating icon run by DefaultPopControlService. The tests cover the
 * paths that start the service: activate, RestartReceiver on its restart action and on boot,
 * BackgroundServiceStartWorker, the unlock broadcast and the hub's openPop message. They also
 * cover overlay permission handling, the remote config intervals and VisualState parceling.
 * Robolectric only records service and activity starts, so tests read the recorded intent through
 * startedPopService or the shadow, then build and run the component themselves with buildService
 * or buildActivity. Most tests first call enablePop on the opt-in manager, because several paths
 * start the service only while Pop is enabled.
 */
package com.zenvitec.buzzad.benefit.pop

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.AbsSavedState
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.skt.logii.AppRunner
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopWithoutViewActivity
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHub
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import com.zenvitec.buzzbenefit.pop.BuzzPopConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor
import com.zenvitec.lib.rxbus.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import io.eldavik.hover.DockedTab
import io.eldavik.hover.VisualState
import kotlinx.coroutines.runBlocking
import stub.server.SdkEndpoints
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzPopTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Resolved on every access from the provider registered under BuzzAdBenefit-pop; the cast
     * throws if that key is absent or holds another type.
     */
    private val optInManager
        get() = (Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider).getPopComponent(app).popOptInManager()

    @Before
    fun signedInWithPopAndPermissions() {
        // A JVM of its own (one a test class), where the SDK's first start sets a Pop config (the first start wins).
        BenefitTestSdk.server
        BuzzBenefitInternal.init(
            app,
            BuzzBenefitConfig.Builder(BenefitTestSdk.APP_ID).setBuzzPopConfig(BuzzPopConfig(PopConfigInternal.Builder().build())).build(),
        )
        BenefitTestSdk.login("pop-user")
        // canDrawOverlays reports true from here on; tests that need a refusal turn it off
        // themselves.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun startedPopService(): Intent? =
        shadowOf(app).nextStartedService?.takeIf { it.component?.className == DefaultPopControlService::class.java.name }

    @Test
    fun activateStartsThePopServiceInTheForeground() {
        // Stays null until a callback runs, then records which one.
        var activated: Boolean? = null
        BuzzPopInternal.getInstance().activate(
            object : BuzzPopInternal.PopActivateListenerInternal {
                override fun onActivated() {
                    activated = true
                }

                override fun onActivationFailed(e: Throwable) {
                    activated = false
                }
            },
        )
        var started: Intent? = null
        BenefitTestSdk.awaitUntil { startedPopService()?.also { started = it } != null }

        // Runs onCreate and onStartCommand (flags 0, startId 1) on the recorded intent, as the
        // system would after the start.
        val service = Robolectric.buildService(DefaultPopControlService::class.java, started).create().startCommand(0, 1).get()
        BenefitTestSdk.awaitUntil { activated != null }
        assertEquals(true, activated)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The service must be in the foreground with a notification and must not have stopped
        // itself.
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun restartAlarmStartsTheServiceOnlyWhilePopIsEnabled() {
        val restart = Intent(RestartPeriodicScheduler.RestartPeriodicSchedulerWorker.RESTART_POP_SERVICE_ACTION)
        // Pop has not been enabled yet, so the restart action must not start the service.
        RestartReceiver().onReceive(app, restart)
        assertNull(startedPopService())

        optInManager.enablePop()
        RestartReceiver().onReceive(app, restart)
        assertNotNull(startedPopService())
    }

    @Test
    fun workerStartsTheServiceItIsGiven() {
        val input = Data.Builder()
            .putString(BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME, DefaultPopControlService::class.java.name)
            .build()
        // Runs every task inline on the calling thread, so doWork finishes before the next line.
        val direct = Executor { it.run() }
        // Parameters are built by hand instead of by a WorkManager instance; both updaters throw,
        // so any progress or foreground call fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        // doWork is called directly and must return success once it has started the class named in
        // the input.
        assertEquals(ListenableWorker.Result.success(), BackgroundServiceStartWorker(app, params).doWork())
        assertNotNull(startedPopService())
    }

    @Test
    fun withoutOverlayPermissionTheServiceStopsAndPopIsDisabled() {
        optInManager.enablePop()
        // Permission is withdrawn after Pop was enabled, so the service has to notice the loss
        // itself when it starts.
        ShadowSettings.setCanDrawOverlays(false)
        val service = Robolectric.buildService(DefaultPopControlService::class.java, Intent(app, DefaultPopControlService::class.java))
            .create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(optInManager.isPopEnabled())
    }

    @Test
    fun hubOpensPopThroughTheOptInScreen() {
        // Pop is deactivated first, so openPop has to go through the opt-in screen.
        BuzzPopInternal.getInstance().deactivate()
        AppRunner.online()
        BuzzBenefitHub.show(app)
        val hubScreen = Robolectric.buildActivity(BuzzBenefitHubActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val container = hubScreen.findViewById<ViewGroup>(R.id.webViewContainer)
        // The hub adds its WebView to the container asynchronously; one child means the page host
        // exists.
        BenefitTestSdk.awaitUntil { container.childCount == 1 }
        val hub = hubScreen.supportFragmentManager.fragments.filterIsInstance<BuzzBenefitHubFragment>().single()

        // The hub replies to a message by its requestId, here 9.
        hub.postMessage("""{"name":"openPop","requestId":"9"}""")
        var optIn: Intent? = null
        BenefitTestSdk.awaitUntil { shadowOf(hubScreen).nextStartedActivityForResult?.also { optIn = it.intent } != null }
        // Only create() runs: the opt-in screen starts the service and finishes during onCreate
        // without showing anything.
        val optInScreen = Robolectric.buildActivity(OptInAndShowPopWithoutViewActivity::class.java, optIn).create().get()
        assertTrue(optInScreen.isFinishing)
        assertNotNull(startedPopService())
        // The result delivered is RESULT_CANCELED, yet the reply checked below says Pop is
        // activated.
        shadowOf(hubScreen).receiveResult(optIn, Activity.RESULT_CANCELED, null)

        val tab = shadowOf(container.getChildAt(0) as WebView)
        // The reply JSON sits inside a JavaScript string, so its quotes appear escaped with
        // backslashes in the evaluated script.
        BenefitTestSdk.awaitUntil { tab.lastEvaluatedJavascript?.contains("""\"requestId\":\"9\"""") == true }
        assertTrue(tab.lastEvaluatedJavascript, tab.lastEvaluatedJavascript.contains("Pop is activated."))
    }

    @Test
    fun theShownIconOpensTheHubWhenTapped() {
        optInManager.enablePop()
        BuzzAdPopInternal.component.showPopUseCase().showPop()
        val service = Robolectric.buildService(DefaultPopControlService::class.java, startedPopService()).create().startCommand(0, 1).get()
        // The shadow window manager lists views added to windows; single() expects the icon to be
        // the only one.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        val icon = windows.views.single()

        // A down and an up at the same point with no time between form a tap, not a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))

        assertEquals(BuzzBenefitHubActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The tap opens the hub and removes the icon from its window.
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun theIconStaysShownWhenCollapsedRightAfterAHide() {
        optInManager.enablePop()
        BuzzAdPopInternal.component.showPopUseCase().showPop()
        val service = Robolectric.buildService(DefaultPopControlService::class.java, startedPopService()).create().startCommand(0, 1).get()
        val icon = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views.single()
        // Lets the icon's show work, posted on the main looper, run before the state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        RxBus.publish(PopControlServicePopIconState(PopIconState.HIDE))
        // HIDE and COLLAPSE arrive back to back; after another 500 ms the icon must still be
        // visible, so the later COLLAPSE wins.
        RxBus.publish(PopControlServicePopIconState(PopIconState.COLLAPSE))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(View.VISIBLE, icon.visibility)
    }

    @Test
    fun missingOverlayPermissionIsAskedForOnThePermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false)
        // test() subscribes now; the single emits only after the permission flow below completes.
        val granted = BuzzPopInternal.getInstance().checkOverlayPermission(app).test()
        val ask = shadowOf(app).nextStartedActivity
        // The permission screen is built from the class named in the recorded intent, loaded by
        // reflection.
        val controller = Robolectric.buildActivity(Class.forName(ask.component!!.className).asSubclass(Activity::class.java), ask).setup()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positiveButton).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(controller.get()).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        var result: Intent? = null
        // After permission is granted, the settings monitor restarts the permission screen with a
        // result extra; the poll waits for that start.
        BenefitTestSdk.awaitUntil { shadowOf(controller.get()).nextStartedActivity?.also { result = it } != null }
        assertTrue(result!!.getBooleanExtra(SettingsMonitor.KEY_SETTINGS_RESULT, false))
        // Delivering the monitor's intent through onNewIntent makes the screen finish and complete
        // the pending single with true.
        controller.newIntent(result)
        assertTrue(controller.get().isFinishing)
        BenefitTestSdk.awaitUntil { granted.values().isNotEmpty() }
        granted.assertValue(true)
    }

    @Test
    fun unlockingTheDeviceShowsPopThroughTheRunningService() {
        optInManager.enablePop()
        Robolectric.buildService(DefaultPopControlService::class.java, Intent(app, DefaultPopControlService::class.java)).create().startCommand(0, 1)
        // Drains one recorded start, so the check below can only see a start caused by the unlock.
        startedPopService()

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // Runs the main looper so the registered receiver handles the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // The service start caused by the unlock must carry PopParams.
        assertNotNull(startedPopService()?.getParcelableExtra<PopParams>(PopControlServiceInternal.EXTRA_POP_PARAMS))
    }

    @Test
    fun popIntervalsComeFromTheRemoteConfigsOnceTheSessionIsReady() {
        SdkEndpoints.configs[BenefitTestSdk.APP_ID] =
            mapOf("buzzad_pop_frequency_min_interval_min" to "1", "buzzad_pop_frequency_max_interval_min" to "5")
        try {
            // true forces a fetch even if the cached configs are not outdated.
            runBlocking { BuzzAdBenefitBase.getInstance().remoteConfigs.fetchConfigsIfOutdated(true) }
            BenefitTestSdk.awaitUntil { PopRemoteConfig.getInstance().getPopFrequencyMaxInterval() == 300_000L }
            assertEquals(60_000L, PopRemoteConfig.getInstance().getPopFrequencyMinInterval())
        } finally {
            // The finally removes this app's configs again, even when the wait or an assertion
            // fails.
            SdkEndpoints.configs.remove(BenefitTestSdk.APP_ID)
        }
    }

    @Test
    fun theIconsDockPositionIsReadBackFromItsSavedState() {
        val parcel = Parcel.obtain()
        // Two states are written in sequence: one with dock position (1, 0.25f) and one without,
        // to check that each reads back on its own.
        parcel.writeParcelable(VisualState(AbsSavedState.EMPTY_STATE).apply { setSidePosition(DockedTab.DockPosition(1, 0.25f)) }, 0)
        parcel.writeParcelable(VisualState(AbsSavedState.EMPTY_STATE), 0)
        // Rewinds the parcel so reading starts at the first written state.
        parcel.setDataPosition(0)
        val loader = VisualState::class.java.classLoader
        assertEquals(DockedTab.DockPosition(1, 0.25f), parcel.readParcelable<VisualState>(loader)!!.dockPosition)
        // The state written without a position reads back null, so nothing carries over from the
        // first one.
        assertNull(parcel.readParcelable<VisualState>(loader)!!.dockPosition)
        parcel.recycle()
    }

    @Test
    fun afterARebootTheRestartReceiverShowsPopAgain() {
        optInManager.enablePop()
        // On boot completed, with Pop enabled, the receiver starts the service with PopParams.
        RestartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(startedPopService()?.getParcelableExtra<PopParams>(PopControlServiceInternal.EXTRA_POP_PARAMS))
    }
}
