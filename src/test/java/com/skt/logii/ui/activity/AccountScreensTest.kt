package com.skt.logii.ui.activity

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.local.PrefStore
import com.skt.logii.widget.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Sign-up and sign-in screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: StubServer
    private val prefs = PrefStore.getInstance()

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    private fun smsCode(mobile: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "/m.service.example/sms/outbox?mobile=$mobile").build()
    ).execute().body!!.string()

    /** Runs the main looper until the newest dialog shows message, or fails after 5 s. */
    private fun awaitDialog(message: String): Dialog {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing &&
                dialog.findViewById<TextView>(R.id.txt_msg)?.text?.toString() == message
            ) return dialog
            Thread.sleep(20)
        }
        throw AssertionError("no dialog: $message")
    }

    private fun fill(activity: RegisterActivity, code: () -> String) {
        val b = activity.binding
        b.etEmail.setText("kim@mail.example")
        b.etPwd.setText("secret12!")
        b.etRePwd.setText("secret12!")
        b.etName.setText("Kim")
        b.etPhone.setText("01012345678")
        b.btnSendAuth.performClick()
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

        assertTrue(activity.isFinishing)
        assertEquals("kim@mail.example", prefs.loginId)
        assertTrue(prefs.userAuth)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndNothingIsSaved() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(activity) { if (smsCode("01012345678") == "000000") "111111" else "000000" }

        awaitDialog("인증번호가 일치하지 않습니다.")
        assertTrue(!activity.isFinishing)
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
        assertEquals("", prefs.getString("LOGIN_ID"))
    }
}
