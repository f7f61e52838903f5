/*
 * Starts the main screen through AppRunner with a StubServer running, then reaches each dialog by
 * the route the app uses. Those routes are package-scoped action broadcasts, PrefStore changes
 * followed by a stop-restart-start cycle, back presses, and a deep link. awaitDialog and
 * confirmMessage poll the main looper for the newest showing dialog, so every click waits for the
 * asynchronous work before it. Both phone-verification tests go through verifyPhone. It reads the
 * sent code from the stub server's outbox and lets each test choose which code is typed.
 */
package com.skt.logii.ui.activity

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.dialog.AdDialog
import app.dialog.AdPopupDialog
import app.dialog.CompanySelectDialog
import app.dialog.ImagePopupDialog
import app.dialog.PhoneAuthDialog
import app.dialog.PushSettingsDialog
import app.dialog.TimeSettingDialog
import app.local.PrefStore
import app.picker.TimePickerDialog
import com.skt.logii.AppRunner
import com.google.firebase.messaging.RemoteMessage
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import okhttp3.OkHttpClient
import okhttp3.Request
import com.skt.logii.notification.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * A getter rather than a stored field, so each use reads the current test's application.
     */
    private val app: MyLogiiApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    /**
     * The cast throws ClassCastException, failing the test, if AppRunner.run returns anything but
     * the main screen.
     */
    private fun main() = AppRunner.run("") as ParcelMainActivity

    /**
     * The action is the app's action prefix plus the given name, and the intent is limited to this
     * app's package. Each pair becomes a string extra.
     */
    private fun broadcast(action: String, vararg extras: Pair<String, String>) {
        app.sendBroadcast(Intent("com.skt.logii.action.$action").setPackage(app.packageName)
            .apply { extras.forEach { putExtra(it.first, it.second) } })
    }

    /**
     * Tries up to 250 times at 20 ms, about 5 seconds, for the newest dialog to be of type D and
     * showing. Because D is reified, the is-check tests the real class.
     */
    private inline fun <reified D : Dialog> awaitDialog(): D {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is D && dialog.isShowing) return dialog
            Thread.sleep(20)
        }
        // The message names whatever dialog did open, to show what appeared instead.
        throw AssertionError("no ${D::class.simpleName}, latest: ${ShadowDialog.getLatestDialog()}")
    }

    /** Runs the main looper until the newest dialog shows message, then confirms it. */
    private fun confirmMessage(message: String) {
        // Uses the same 250-try limit as awaitDialog but matches on message text, so a dialog with
        // a different message is waited past rather than clicked.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing && dialog.findViewById<TextView>(R.id.txt_msg)?.text?.toString() == message) {
                dialog.findViewById<View>(R.id.btn_yes).performClick()
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog: $message, latest: ${ShadowDialog.getLatestDialog()}")
    }

    /**
     * The member lee (seeded in the stand-in) signed in on a device with no number; the launcher's
     * update info says the member's phone is to change. Back on the main screen, the phone-auth
     * dialog asks for the number and sends a code, then takes code.
     */
    private fun verifyPhone(code: (String) -> String): PhoneAuthDialog {
        val activity = main()
        val prefs = PrefStore.getInstance()
        // These PrefStore values are set after the activity exists, so they take effect only
        // through the lifecycle calls below.
        prefs.saveLogin("lee@mail.example", "secret12!")
        prefs.setMobileChangeUseYn("Y")
        prefs.setMemberMobilePhone("01055556666")
        // Calling onStop, onRestart and onStart in that order imitates leaving the screen and
        // coming back; the phone-auth dialog awaited next opens on this return.
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnStop(activity)
            callActivityOnRestart(activity)
            callActivityOnStart(activity)
        }
        val dialog = awaitDialog<PhoneAuthDialog>()
        dialog.findViewById<EditText>(R.id.et_phone).setText("01077778888")
        dialog.findViewById<View>(R.id.btn_send_auth).performClick()
        confirmMessage("인증번호가 발송되었습니다.")
        // The code is read from the stub server's SMS outbox for the new number, with a plain
        // OkHttp call made outside the app.
        val sent = OkHttpClient().newCall(Request.Builder().url(server.url() + "/m.service.example/sms/outbox?mobile=01077778888").build())
            .execute().body!!.string()
        // The caller's function maps the sent text to what is typed, so a test can enter the right
        // code or a wrong one.
        dialog.findViewById<EditText>(R.id.et_valid).setText(code(sent))
        dialog.findViewById<View>(R.id.iv_terms).performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        return dialog
    }

    @Test
    fun aPendingMobileChangeVerifiesTheNewPhoneAndMakesItTheMembers() {
        // The identity function types exactly the code the server sent.
        verifyPhone { it }
        confirmMessage("휴대폰 본인인증에 성공하셨습니다.")
        val prefs = PrefStore.getInstance()
        // After success, the new number is both the device number and the member phone, and the
        // pending flag reads N.
        assertEquals("01077778888", prefs.number)
        assertEquals("01077778888", prefs.memberMobilePhone)
        assertEquals("N", prefs.mobileChangeUseYn)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheCodeCanBeAskedForAgain() {
        // A different code is always typed: 111111 if the sent code was 000000, otherwise 000000.
        val dialog = verifyPhone { if (it == "000000") "111111" else "000000" }
        // While the mismatch message is up the send button stays disabled, and confirming that
        // message enables it again.
        assertFalse(dialog.findViewById<View>(R.id.btn_send_auth).isEnabled)
        confirmMessage("인증번호가 일치하지 않습니다.")
        assertTrue(dialog.findViewById<View>(R.id.btn_send_auth).isEnabled)
        assertTrue(dialog.isShowing)
        // the server refused the change (no verified phone): it stays pending, with the member's old phone
        assertEquals("Y", PrefStore.getInstance().mobileChangeUseYn)
        assertEquals("01055556666", PrefStore.getInstance().memberMobilePhone)
    }

    @Test
    fun theWebViewsWithTheBridgeLoadNoPlainHttpContentIntoASecurePage() {
        val activity = main()
        // Both the reserve page and the side web view are checked, since each one carries the
        // bridge.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.wvReserve.settings.mixedContentMode)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.sideWebview.settings.mixedContentMode)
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
    fun pushTurnedOnInThePushSettingsGetsTheTokenAndStaysOn() {
        // the member lee, signed in on this device, had turned push off
        val prefs = PrefStore.getInstance()
        prefs.saveLogin("lee@mail.example", "secret12!")
        prefs.number = "01055556666"
        // Push starts off, so the dialog's switch has to turn it on.
        prefs.setGcm(false)
        main()
        broadcast("GO_PUSH_CONFIG_ACTION")
        awaitDialog<PushSettingsDialog>().findViewById<View>(R.id.config_01).performClick()
        confirmMessage("푸시설정을 적용하였습니다.")
        // Push must still be on after the confirmation, not only while the token request ran.
        assertTrue(prefs.gcmEnabled)
    }

    @Test
    fun turningThePopupOffInThePushSettingsMakesTheNextPushANotification() {
        main()
        broadcast("GO_PUSH_CONFIG_ACTION")
        val dialog = awaitDialog<PushSettingsDialog>()
        val rows = ArrayList<View>()
        // The row is found by its visible label; single() fails if that label appears zero times
        // or more than once.
        dialog.window!!.decorView.findViewsWithText(rows, "팝업 알림", View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()

        // The service is built directly and given a message whose popup field is Y. With popups
        // turned off, exactly one notification must be posted.
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(bundleOf("title" to "배송완료", "comp" to "cj", "popup" to "Y")))
        // Idling lets any posting queued on the main thread run before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun theQuietHoursPickerComesBackWhenTheMainScreenIsRecreated() {
        // built here rather than through the launcher, so the test holds the controller that re-creates it
        val controller = Robolectric.buildActivity(ParcelMainActivity::class.java).setup()
        broadcast("GO_PUSH_CONFIG_ACTION")
        // In the push dialog, config_02 opens the quiet-hours dialog awaited next.
        awaitDialog<PushSettingsDialog>().findViewById<View>(R.id.config_02).performClick()
        val times = awaitDialog<TimeSettingDialog>()
        times.findViewById<View>(R.id.config_01).performClick()
        times.findViewById<View>(R.id.start_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity. The picker is a fragment, so it comes back
        // in the new instance's fragment manager, and its platform time dialog must be showing.
        controller.recreate()
        val picker = controller.get().supportFragmentManager.fragments.filterIsInstance<TimePickerDialog>().single()
        assertTrue(picker.dialog is android.app.TimePickerDialog && picker.dialog!!.isShowing)
    }

    @Test
    fun theAdPopupActionOpensTheSidePopupOrTheEndPopup() {
        main()
        // popup_type s yields the side image popup and e the end popup, each showing an image
        // served by the stub server.
        broadcast("ACTION_AD_POPUP", "popup_type" to "s", "img_url" to server.url() + "/img/side.png", "link_url" to "https://www.tracking.example/ad")
        awaitDialog<ImagePopupDialog>()
        broadcast("ACTION_AD_POPUP", "popup_type" to "e", "img_url" to server.url() + "/img/end.png", "link_url" to "https://www.tracking.example/ad")
        awaitDialog<AdDialog>()
    }

    @Test
    fun backOnTheReservePageShowsTheRewardEndPopup() {
        val activity = main()
        // With this key set before the back press, the end popup shows instead of the exit toast.
        PrefStore.getInstance().putString("URL_AD_POPUP_E_TITLE", "zenvitec:end-unit")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitDialog<AdPopupDialog>()
    }

    @Test
    fun backTwiceOnTheReservePageWithNoEndPopupExits() {
        val activity = main()
        // Without that key, the first back press only shows a toast. The second, with no idle in
        // between, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("한번 더 누르시면 종료합니다.", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePaylogiiLinkHandsTheCardResultToTheMainScreen() {
        val activity = main()
        // The deep link opens ResultRcvActivity, which finishes at once after passing the card
        // result on.
        val result = AppRunner.launch(AppRunner.intentFor("paylogii://card?isp_res_cd=0000&a=A77"))
        assertTrue(result is ResultRcvActivity && result.isFinishing)

        // On restart, the main screen loads the result into the reserve page: response code 0000
        // arrives as result=OK and the extra parameter a=A77 is kept.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity)
        assertTrue(shadowOf(activity.binding.wvReserve).lastLoadedUrl.endsWith("result=OK&a=A77"))
        // launchUri is cleared once handled, so a later restart does not load it again.
        assertNull(app.launchUri)
    }
}
