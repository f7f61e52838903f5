/*
 * Runs RegisterActivity and LoginActivity against a StubServer that is started fresh before each
 * test and stopped after it. Results are read from the PrefStore singleton, from dialogs and
 * toasts, and from each activity's finishing state. fill drives the sign-up form up to its submit,
 * taking the SMS code the server recorded through smsCode. awaitDialog polls because the server's
 * answers reach the screen asynchronously. logIn chains a sign-up, a login tap and the login
 * WebView's first step, then fetches the check step itself with OkHttp. The tests then replay the
 * remaining browser events (redirect cookies, page finish, JS alert) into that WebView's shadow
 * clients. LoginPage is a WebView shadow, installed per test with @Config, that exposes the
 * WebView the login screen loaded.
 */
package com.skt.logii.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import app.local.PrefStore
import com.skt.logii.AppRunner
import com.skt.logii.widget.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import stub.server.StubServer

/** Sign-up and sign-in screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: StubServer
    /**
     * PrefStore is a singleton, and the tests read from it what the screens saved.
     */
    private val prefs = PrefStore.getInstance()

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    /**
     * The body the server returns for its outbox path with this mobile number is used as the SMS
     * code; body!! fails the test if there is no body.
     */
    private fun smsCode(mobile: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "/m.service.example/sms/outbox?mobile=$mobile").build()
    ).execute().body!!.string()

    /** Runs the main looper until the newest dialog shows message, or fails after 5 s. */
    private fun awaitDialog(message: String): Dialog {
        // Deadline of 5000 ms. On each pass the looper is drained, the newest dialog is checked,
        // and then a 20 ms sleep gives background calls time to land.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            // Only the latest dialog is examined, so the same message in an older dialog does not
            // count as found.
            if (dialog != null && dialog.isShowing &&
                dialog.findViewById<TextView>(R.id.txt_msg)?.text?.toString() == message
            ) return dialog
            Thread.sleep(20)
        }
        throw AssertionError("no dialog: $message")
    }

    /**
     * code is a lambda so it runs only after the sent-code dialog is confirmed, by which point the
     * server has a code for the number.
     */
    private fun fill(activity: RegisterActivity, code: () -> String) {
        val b = activity.binding
        b.etEmail.setText("kim@mail.example")
        b.etPwd.setText("secret12!")
        b.etRePwd.setText("secret12!")
        b.etName.setText("Kim")
        b.etPhone.setText("01012345678")
        b.btnSendAuth.performClick()
        // The dialog saying the code was sent must be confirmed before the code is typed;
        // awaitDialog fails after 5 s if it never shows.
        awaitDialog("인증번호가 발송되었습니다.").findViewById<Button>(R.id.btn_yes).performClick()
        b.etValid.setText(code())
        b.ivAllTerms.performClick()
        b.btnRegister.performClick()
    }

    @Test
    fun registerSendsAndChecksTheSmsCodeThenJoins() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(activity) { smsCode("01012345678") }

        awaitDialog("회원가입이 완료되었습니다.").findViewById<Button>(R.id.btn_yes).performClick()

        // Confirming the completion dialog closes the screen and leaves the login id and the auth
        // flag in PrefStore.
        assertTrue(activity.isFinishing)
        assertEquals("kim@mail.example", prefs.loginId)
        assertTrue(prefs.userAuth)
    }

    /**
     * Kept as a field so a test can later take the same controller through pause, stop and
     * destroy.
     */
    private lateinit var loginScreen: ActivityController<LoginActivity>

    /** Joins, logs in on the login screen with password and plays its page as a browser does up to the check step's answer. */
    private fun logIn(password: String, mobileChange: String = "N"): Triple<LoginActivity, WebView, Response> {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(register) { smsCode("01012345678") }
        awaitDialog("회원가입이 완료되었습니다.").findViewById<Button>(R.id.btn_yes).performClick()

        // The mobile_change_yn extra is "N" unless the caller passes otherwise.
        loginScreen = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("mobile_change_yn", mobileChange)).setup()
        val login = loginScreen.get()
        login.binding.txtId.setText("kim@mail.example")
        login.binding.txtPasswd.setText(password)
        login.binding.btnLogin.performClick()
        // the login page: loaded, it gets proc_login(id, pw) from the app and goes to its check step
        val page = LoginPage.last!!
        // onPageFinished is called by hand because Robolectric's WebView loads nothing; the app
        // answers by evaluating proc_login with the id and password.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        val (id, pw) = Regex("""proc_login\('(.*)','(.*)'\);""").find(shadowOf(page).lastEvaluatedJavascript)!!.destructured
        val check = "${server.url()}/m.app.example/_app/app_conn_login_check.asp?userid=$id&passwd=$pw"
        // OkHttp follows redirects by default, so this Response is the end of the chain, and its
        // priorResponse is the redirecting reply.
        return Triple(login, page, OkHttpClient().newCall(Request.Builder().url(check).build()).execute())
    }

    @Test
    @Config(shadows = [LoginPage::class])
    fun aMemberWhoJoinedLogsInWithWhatTheAppSendsAndIsStillLoggedInAfterTheNextStart() {
        val (login, page, answer) = logIn("secret12!")
        // the check step sets the member's cookies and redirects to the save step
        val save = "https://" + answer.request.url.toString().removePrefix(server.url() + "/")
        // The cookies come from the redirect reply and are stored in CookieManager for the save
        // URL, so the app can read them when that page finishes.
        answer.priorResponse!!.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(save, it) }
        shadowOf(page).webViewClient.onPageFinished(page, save)

        assertTrue(login.isFinishing)
        assertEquals("kim@mail.example", prefs.getString("DB_user_id"))
        // the next start from the launcher: its update info names the member
        AppRunner.run("")
        assertEquals("kim@mail.example", prefs.getString("DB_user_id"))
    }

    @Test
    @Config(shadows = [LoginPage::class])
    fun aLoginThatAsksForTheMobileChangeSendsItBeforeTheScreenCloses() {
        val (login, page, answer) = logIn("secret12!", mobileChange = "Y")
        // Set to "Y" after the login tap, so the "N" read at the end can only come from what the
        // screen does on its way out.
        prefs.setMobileChangeUseYn("Y")
        val save = "https://" + answer.request.url.toString().removePrefix(server.url() + "/")
        answer.priorResponse!!.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(save, it) }
        shadowOf(page).webViewClient.onPageFinished(page, save)
        // the system destroys the screen once it finishes
        val end = System.currentTimeMillis() + 5000
        while (!login.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        loginScreen.pause().stop().destroy()

        assertEquals("N", prefs.mobileChangeUseYn)
        assertEquals("01012345678", prefs.memberMobilePhone)
    }

    @Test
    @Config(shadows = [LoginPage::class])
    fun aWrongPasswordIsRefusedByTheLoginPageAndTheLoginScreenStays() {
        val (login, page, answer) = logIn("wrong12!")
        // the check step's page alerts its refusal: the browser hands the alert to the app
        val message = Regex("""alert\('(.*)'\)""").find(answer.body!!.string())!!.groupValues[1]
        // The JsResult does nothing, because nothing in this test confirms the alert.
        shadowOf(page).webChromeClient.onJsAlert(page, answer.request.url.toString(), message, JsResult {})
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(!login.isFinishing)
        assertTrue(!prefs.getFlag("IS_LOGIN"))
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndNothingIsSaved() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Picks a code that must differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        fill(activity) { if (smsCode("01012345678") == "000000") "111111" else "000000" }

        awaitDialog("인증번호가 일치하지 않습니다.")
        assertTrue(!activity.isFinishing)
        // An empty loginId shows that nothing was saved.
        assertEquals("", prefs.loginId)
    }

    @Test
    fun loginWithAnEmptyPasswordAsksForIt() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.txtId.setText("kim@mail.example")
        activity.binding.txtPasswd.setText("")
        activity.binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("비밀번호를 입력해 주세요", ShadowToast.getTextOfLatestToast())
        // The empty-password check stops the login before LOGIN_ID is written.
        assertEquals("", prefs.getString("LOGIN_ID"))
    }
}

/** Keeps the last WebView that loaded a page: the login screen's page, whose part a test takes. */
@Implements(WebView::class)
class LoginPage : ShadowWebView() {
    /**
     * Robolectric injects the WebView this shadow belongs to.
     */
    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // Set after super.loadUrl, so last points at a WebView whose lastLoadedUrl is already
        // recorded.
        last = view
    }

    companion object {
        /**
         * Lives in the companion so tests can reach it without a shadow handle, and each load
         * overwrites it.
         */
        var last: WebView? = null
    }
}
