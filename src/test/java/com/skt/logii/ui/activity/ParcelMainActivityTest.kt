package com.skt.logii.ui.activity

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.dialog.AdDialog
import app.dialog.AdPopupDialog
import app.dialog.CompanySelectDialog
import app.dialog.ImagePopupDialog
import app.dialog.PushSettingsDialog
import app.local.PrefStore
import com.skt.logii.AppRunner
import com.google.firebase.messaging.RemoteMessage
import com.skt.logii.MyLogiiApplication
import com.skt.logii.notification.MyFirebaseMessagingService
import com.skt.logii.widget.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** The main screen, reached from the launcher: its dialogs from their places, the back press, the payment link. */
@RunWith(RobolectricTestRunner::class)
class ParcelMainActivityTest {
    private lateinit var server: StubServer
    private val app: MyLogiiApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    private fun main() = AppRunner.run("") as ParcelMainActivity

    private fun broadcast(action: String, vararg extras: Pair<String, String>) {
        app.sendBroadcast(Intent("com.skt.logii.action.$action").setPackage(app.packageName)
            .apply { extras.forEach { putExtra(it.first, it.second) } })
    }

    private inline fun <reified D : Dialog> awaitDialog(): D {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is D && dialog.isShowing) return dialog
            Thread.sleep(20)
        }
        throw AssertionError("no ${D::class.simpleName}, latest: ${ShadowDialog.getLatestDialog()}")
    }

    @Test
    fun theSearchActionOpensTheCourierPicker() {
        main()
        broadcast("GO_SEARCH_DIALOG_ACTION")
        awaitDialog<CompanySelectDialog>()
    }

    @Test
    fun thePushConfigActionOpensThePushSettings() {
        main()
        broadcast("GO_PUSH_CONFIG_ACTION")
        val dialog = awaitDialog<PushSettingsDialog>()
        // the first opening shows the default quiet hours
        assertEquals("오후 11:50 ~ 오전 7:00", dialog.findViewById<TextView>(R.id.start_end_time).text.toString())
    }

    @Test
    fun turningThePopupOffInThePushSettingsMakesTheNextPushANotification() {
        main()
        broadcast("GO_PUSH_CONFIG_ACTION")
        val dialog = awaitDialog<PushSettingsDialog>()
        val rows = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(rows, "팝업 알림", View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()

        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(bundleOf("title" to "배송완료", "comp" to "cj", "popup" to "Y")))
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun theAdPopupActionOpensTheSidePopupOrTheEndPopup() {
        main()
        broadcast("ACTION_AD_POPUP", "popup_type" to "s", "img_url" to server.url() + "/img/side.png", "link_url" to "https://www.tracking.example/ad")
        awaitDialog<ImagePopupDialog>()
        broadcast("ACTION_AD_POPUP", "popup_type" to "e", "img_url" to server.url() + "/img/end.png", "link_url" to "https://www.tracking.example/ad")
        awaitDialog<AdDialog>()
    }

    @Test
    fun backOnTheReservePageShowsTheRewardEndPopup() {
        val activity = main()
        PrefStore.getInstance().putString("URL_AD_POPUP_E_TITLE", "zenvitec:end-unit")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitDialog<AdPopupDialog>()
    }

    @Test
    fun backTwiceOnTheReservePageWithNoEndPopupExits() {
        val activity = main()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("한번 더 누르시면 종료합니다.", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePaylogiiLinkHandsTheCardResultToTheMainScreen() {
        val activity = main()
        val result = AppRunner.launch(AppRunner.intentFor("paylogii://card?isp_res_cd=0000&a=A77"))
        assertTrue(result is ResultRcvActivity && result.isFinishing)

        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity)
        assertTrue(shadowOf(activity.binding.wvReserve).lastLoadedUrl.endsWith("result=OK&a=A77"))
        assertNull(app.launchUri)
    }
}
