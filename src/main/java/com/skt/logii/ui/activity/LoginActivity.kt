/*
 * Shows a login screen sized like a dialog, takes an id and password, and signs in by driving an
 * off-screen WebView through the site's login pages. A login tap stores the id and a salted
 * SHA-256 hash in session preferences and then loads the login page. On that page,
 * LoginWebViewClient injects a proc_login call. On either save page, it copies cookies into
 * preferences, records the login and may run a mobile-number change through the view model.
 * LoginChromeClient turns page alerts into toasts or an early success. The id, password and change
 * flag sit in the companion object, so the static Chrome client can read them.
 */
package com.skt.logii.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.binding.LoginBinding
import app.dialog.DialogHelper
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.launch
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import parcel.LoginViewModel

class LoginActivity : BaseActivity<LoginBinding>() {
    /**
     * Created on first access, which here happens only inside the mobile-change coroutine.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModel.provideFactory(jsonRepository())
    }

    /**
     * True only when the intent carried both "email" and "readonly". The field then shows a masked
     * address, and the real one is read back from the field's tag.
     */
    private var emailReadOnly: Boolean = false

    /**
     * Keeps the WebView from the latest login tap, so the next tap and onDestroy can destroy it.
     * At most one exists at a time.
     */
    private var loginWebView: WebView? = null

    /**
     * Shared by every instance and by the static LoginChromeClient, which has no outer reference.
     * The values outlive a finished screen until the next login tap or onCreate overwrites them.
     */
    companion object {
        private var loginId = ""
        private var password: String? = ""

        /**
         * Only the exact value "Y" later triggers the mobile-change request.
         */
        private var mobileChangeYn = "N"
    }

    /**
     * Checks only the two input fields. If neither is the active input target, the keyboard is
     * left as it is.
     */
    private fun hideKeyboard() {
        var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive(binding.txtId)) {
            imm.hideSoftInputFromWindow(binding.txtId.windowToken, 0)
        } else if (imm.isActive(binding.txtPasswd)) {
            imm.hideSoftInputFromWindow(binding.txtPasswd.windowToken, 0)
        }
    }

    /**
     * Sets the width to 90% of the screen width, so a 1080-pixel screen gives 972 pixels. The
     * height wraps the content, and a transparent background lets the layout's own edges show.
     */
    private fun configureWindow() {
        val width: Double = resources.displayMetrics.widthPixels * 0.90
        val height: Int = WindowManager.LayoutParams.WRAP_CONTENT

        // this code changes the width
        val myLayoutParams = WindowManager.LayoutParams()
        // copyFrom keeps every other current window attribute, so only width and height change.
        myLayoutParams.copyFrom(window!!.attributes)
        myLayoutParams.width = width.toInt()
        myLayoutParams.height = height

        window!!.attributes = myLayoutParams
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getRootView(): View = binding.root

    override fun inflateBinding(): LoginBinding {
        return LoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureWindow()

        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_login"))

        if (intent.hasExtra("email")) {
            // Only the presence of "readonly" counts; its value is never read.
            if (intent.hasExtra("readonly")) {
                binding.txtId.isEnabled = false
                binding.txtId.setText(AppUtils.maskEmail(intent.extras!!.get("email").toString())) // 마스킹 처리
                binding.txtId.tag = intent.extras!!.get("email").toString() // 마스킹 해제를 위해 추가 저장
                emailReadOnly = true
            } else {
                binding.txtId.isEnabled = true
                emailReadOnly = false
                // A missing or empty email extra leaves the field as the layout set it.
                intent.getStringExtra("email")?.takeIf { it.isNotEmpty() }?.let { email ->
                    binding.txtId.setText(email)
                }
            }
        }

        if (intent.hasExtra("mobile_change_yn")) {
            // The extra is turned into its string form, so a non-string value still works as long
            // as it prints as "Y".
            mobileChangeYn = intent.extras!!.get("mobile_change_yn").toString()
        } else {
            // The reset is needed because the companion still holds the value from an earlier
            // instance.
            mobileChangeYn = "N"
        }

        binding.linkSearchPwd.movementMethod = LinkMovementMethod.getInstance()
        binding.linkSearchPwd.setOnClickListener { view ->
            AnalyticsHelper.logEvent("logii_ga_click_find_login_info")
            var uriIntent: Intent

            var findUrl = "https://m.app.example/Member/PopupSearchId.asp"
            // A non-empty stored "URL_SEARCH_PWD" replaces the built-in address. The result opens
            // through ACTION_VIEW in whatever app handles it.
            if (sessionPrefs.getString("URL_SEARCH_PWD").isNotEmpty()) {
                findUrl = sessionPrefs.getString("URL_SEARCH_PWD")
            }
            val uri = Uri.parse(findUrl)

            uriIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(uriIntent)
        }

        binding.txtPasswd.setText(sessionPrefs.loginPwd)
        // The filter is installed after the prefill, so it limits only later edits and a longer
        // saved value stays whole.
        binding.txtPasswd.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))

        if(emailReadOnly) {
            // In read-only mode the prefilled password is cleared, so it must be typed again.
            binding.txtPasswd.setText("")
        }

        binding.btnRegister.setOnClickListener {
            AnalyticsHelper.logEvent("logii_ga_click_register")
            startActivity(Intent(this, RegisterActivity::class.java))
            finish()
        }

        // Each tap makes a new WebView, checks the input, hashes the password, stores id and hash,
        // and then loads the login page. The rest of the flow continues in the WebView callbacks.
        binding.btnLogin.setOnClickListener { view ->
            AnalyticsHelper.logEvent("logii_ga_click_login")
            hideKeyboard()

            Logger.logDebug("===== onClick")
            // The previous WebView is destroyed before it is replaced, so repeated taps don't
            // leave earlier pages running.
            loginWebView?.destroy()
            // The WebView is never added to a layout, so the login page loads without being shown.
            val webView = WebView(this@LoginActivity)
            loginWebView = webView
            webView.getSettings().setJavaScriptEnabled(true)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            Logger.logDebug("===== setAcceptThirdParty")

            // In read-only mode the unmasked address comes from the tag, because the field text is
            // masked.
            loginId = if(emailReadOnly) binding.txtId.tag.toString() else binding.txtId.text.toString()
            Logger.logDebug("===== mLoginId : $loginId")
            password = binding.txtPasswd.text.toString()
            Logger.logDebug("===== mPwd : ****")
            webView.setWebChromeClient(LoginChromeClient(this@LoginActivity))
            // The id is checked before the password, so when both are empty only the email toast
            // appears. A post with zero delay shows the toast after the click handling returns.
            if (loginId.length == 0) {
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable { showEmailRequired() }
                mainHandler.postDelayed(myRunnable, 0)
            } else if (password!!.length == 0) {
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable { showPasswordRequired() }
                mainHandler.postDelayed(myRunnable, 0)
            } else {
                var pwdStr = ""
                try {
                    // The password is wrapped in a fixed prefix and suffix, hashed, and
                    // Base64-encoded, and newlines are removed. If either exception fires, pwdStr
                    // stays empty, and onPageFinished then reopens the login screen.
                    pwdStr = AppUtils.sha256Base64("SALT_PREFIX" + password + "SALT_SUFFIX")
                        pwdStr = pwdStr.replace("\n", "")
                } catch (e1: NoSuchAlgorithmException) {
                    e1.printStackTrace()
                } catch (e1: UnsupportedEncodingException) {
                    e1.printStackTrace()
                }


                // This must be stored before loadUrl, because onPageFinished reads the hash back
                // from preferences rather than from this local.
                sessionPrefs.setLoginPwdEnc(pwdStr)
                try {
                    URLEncoder.encode(pwdStr, "utf-8")
                } catch (e1: UnsupportedEncodingException) {
                    e1.printStackTrace()
                }

                Logger.logDebug("===== sync()")
                webView.setWebViewClient(LoginWebViewClient())
                // onPageFinished takes the id from this preference, not from the field.
                sessionPrefs.putString("LOGIN_ID", loginId)

                webView.loadUrl("https://m.app.example/_app/app_conn_login3.asp")
                Logger.logDebug("===== LoginActivity.loadUrl : " + "https://m.app.example/_app/app_conn_login3.asp")
            }
        }
    }

    /**
     * As a static nested class, it gets the activity passed in explicitly and reads loginId and
     * password from the companion object.
     */
    class LoginChromeClient(private val activity: LoginActivity) : WebChromeClient() {
        private fun showToast(activity: LoginActivity, message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            Logger.logDebug("onJsAlert(!$view, $url, $message, $result)")
            // An alert saying the user is already logged in counts as success. The credentials are
            // saved, RESULT_OK is set, and the screen closes. Confirming the alert lets the page's
            // alert call return.
            if (message == "이미 로그인 되어 있습니다.") {
                activity.sessionPrefs.saveLogin(loginId, password)
                Logger.logDebug("===== 이미 로그인 되어 있습니다.")
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                result.confirm()
                return true
            }
            // Any other alert text is shown as a toast and confirmed right away, so the page never
            // waits on a dialog.
            val mainHandler = Handler(Looper.getMainLooper())
            val myRunnable = Runnable { showToast(activity, message) }
            mainHandler.postDelayed(myRunnable, 0)
            result.confirm()
            // Returns true, meaning handled, unless the activity is already finishing; then
            // default handling runs.
            return if (activity.isFinishing) {
                super.onJsAlert(view, url, message, result)
            } else true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    private fun showEmailRequired() {
        Toast.makeText(this@LoginActivity, "이메일을 입력해 주세요", Toast.LENGTH_SHORT).show()
    }

    private fun showPasswordRequired() {
        Toast.makeText(this@LoginActivity, "비밀번호를 입력해 주세요", Toast.LENGTH_SHORT).show()
    }

    /**
     * An inner class, so it can use the activity's sessionPrefs, viewModel, lifecycleScope and
     * finish.
     */
    private inner class LoginWebViewClient : WebViewClient() {
        private fun evaluateJs(view: WebView, script: String) {
            view.evaluateJavascript(script, null)
            Logger.logDebug("##### JS : $script")
        }

        override fun onPageFinished(mWebView: WebView, url: String) {
            Logger.logDebug("===== onPageFinished : $url")
            // Cookies are flushed on every finished page, before the save branch reads them.
            CookieManager.getInstance().flush()
            // The match uses contains, so the address with a query string or fragment still
            // matches.
            if (url.contains("https://m.app.example/_app/app_conn_login3.asp")) {
                val loginId = sessionPrefs.getString("LOGIN_ID")
                var pwdStr = sessionPrefs.getString("LOGIN_PWD_ENC")

                // An empty hash, left by a failed hashing step, starts a new login screen.
                // Starting it pauses this one, and onPause then finishes it.
                if (pwdStr.length == 0) {

                    val intent =
                        Intent(applicationContext, com.skt.logii.ui.activity.LoginActivity::class.java)
                    intent.putExtra("email", sessionPrefs.loginId)
                    startActivity(intent)
                    return
                }
                try {
                    // URL-encoding turns Base64 characters such as "+" into "%2B" before the hash
                    // is placed in the script.
                    pwdStr = URLEncoder.encode(pwdStr, "utf-8")
                } catch (e1: UnsupportedEncodingException) {
                    e1.printStackTrace()
                }

                // escape the id for use inside a single-quoted JS string
                val safeLoginId = loginId.replace("\\", "\\\\").replace("'", "\\'")
                // Backslashes are escaped before quotes, so the added escapes aren't doubled. An
                // id of a'b gives proc_login('a\'b', ...).
                val proc_login_call = "proc_login('$safeLoginId','$pwdStr');"
                runOnUiThread { evaluateJs(mWebView, proc_login_call) }
            } else if (url.contains("https://m.app.example/Login/Login_Proc_Save.asp") || url.contains("https://m.app.example/_app/app_conn_proc_save.asp")) {
                // 쿠키를 세션 프리퍼런스에 저장
                if (CookieManager.getInstance().hasCookies()) {
                    val cookies =
                        CookieManager.getInstance().getCookie(url)
                    // The cookie header is split into name=value pairs and trimmed of spaces.
                    val cookiesList = cookies.split(";").map { str -> str.trim() }
                    if (cookiesList.isNotEmpty()) {
                        for (cookie in cookiesList) {
                            if (cookie.contains("username=")) {
                                // Index 1 is the text between the first and second '='.
                                // "username=" is tested before "userid=".
                                var username_raw = cookie.split("=")[1]
                                username_raw =
                                    URLDecoder.decode(username_raw, "euc-kr")
                            sessionPrefs.setUserName(username_raw)
                            } else if (cookie.contains("userid=")) {
                                val userid = cookie.split("=")[1]
                            sessionPrefs.putString("DB_user_id", userid)
                            }
                        }
                    }
                }

                // Saves the companion id and password from the latest tap, or from an earlier
                // instance if none was made in this one.
                sessionPrefs.saveLogin(loginId, password)
                sessionPrefs.setGcm(true)
                sessionPrefs.putString("PUSH_AD", "Y")
                if (password != null && password != "") {
                    var pwdStr = ""
                    try {
                        // This uses the same salt and hash as the click handler, so the stored
                        // hash is normally rewritten with the same value.
                        pwdStr = AppUtils.sha256Base64("SALT_PREFIX" + password + "SALT_SUFFIX")
                            pwdStr = pwdStr.replace("\n", "")
                    } catch (e1: NoSuchAlgorithmException) {
                        e1.printStackTrace()
                    } catch (e1: UnsupportedEncodingException) {
                        e1.printStackTrace()
                    }


                    //store the password to session

                    sessionPrefs.setLoginPwdEnc(pwdStr)
                }

                sessionPrefs.setLastLogin(System.currentTimeMillis())
                sessionPrefs.putFlag("IS_LOGIN", true)

                // The change runs only when the flag is "Y" and the stored login id, password and
                // phone number are all non-empty.
                val changeMobile = "Y" == mobileChangeYn && sessionPrefs.loginId != "" && sessionPrefs.loginPwd != "" && sessionPrefs.number.isNotEmpty()
                if (changeMobile) {
                    // The screen closes when the request ends, or when its dialog is closed: closing
                    // it earlier would cancel the request.
                    val closeScreen = DialogInterface.OnDismissListener { finish() }
                    lifecycleScope.launch {
                        AnalyticsHelper.logEvent("logii_ga_request_mobile_change")
                        val appVersion = AppUtils.getVersionCode(this@LoginActivity)
                        val res = viewModel.requestUserMobileChange(appVersion)
                        if (res.isSuccess) {
                            // A success without a value ends the screen at once.
                            val vo = res.getOrNull() ?: return@launch finish()

                            // An error text from the server is shown in a dialog, and the screen
                            // closes when the dialog does. Otherwise the change flag is set to "N"
                            // and the new number becomes the member's phone.
                            if (vo.error != null) {
                                DialogHelper.getInstance()
                                    .show(this@LoginActivity, vo.error, "확인", onDismissListener = closeScreen)
                            } else {
                                sessionPrefs.setMobileChangeUseYn("N")
                                sessionPrefs.setMemberMobilePhone(sessionPrefs.number)
                                finish()
                            }
                        } else {
                            // A failure without an exception or a message closes the screen
                            // without telling the user.
                            val exception = res.exceptionOrNull() ?: return@launch finish()
                            val msg = exception.message ?: return@launch finish()
                            Logger.logDebug("time2 " + System.currentTimeMillis())
                            // The message is compared after uppercasing, so "ReadTimeout" also
                            // matches. That case shows a fixed timeout text without the "확인"
                            // button argument.
                            if (msg.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                                DialogHelper.getInstance()
                                    .show(
                                        this@LoginActivity,
                                        "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.",
                                        onDismissListener = closeScreen
                                    )
                            } else {
                                DialogHelper.getInstance()
                                    .show(this@LoginActivity, msg, "확인", onDismissListener = closeScreen)
                            }
                        }
                    }
                }

                // RESULT_OK is set at once, before the mobile-change coroutine ends.
                setResult(RESULT_OK)
                if (!changeMobile) finish()
                Logger.logDebug(">>>>>>>> LoginActivity Logged In ! : $url")
            }
            super.onPageFinished(mWebView, url)
        }

        /**
         * This only logs. A failed load leaves the screen open with no message to the user.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Logger.logDebug("===== onReceivedError : $description,$failingUrl")
        }
    }

    /**
     * Any pause, including leaving for the browser link or the register screen, ends this screen.
     * When finish has not already run, it ends with RESULT_CANCELED.
     */
    override fun onPause() {
        super.onPause()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebug("onResume")
    }

    /**
     * The keyboard is hidden before stopping, so it does not stay up over the next screen.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun onDestroy() {
        // The off-screen WebView is destroyed to release it, and the reference is cleared so
        // nothing reuses it.
        loginWebView?.destroy()
        loginWebView = null
        super.onDestroy()
    }
}
