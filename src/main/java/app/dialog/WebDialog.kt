/*
 * Hosts a web page in a full-width dialog that cannot be cancelled and connects the page to the
 * app in both directions. setupWebView configures the WebView and routes navigation through
 * ReserveWebViewClient with the given handler and return code. It also turns page popups into
 * external intents and shows JS alerts and confirms as native dialogs. A bridge named "Android"
 * lets the page run script in itself or close the dialog. configureButtons lets the caller retitle
 * the two buttons so they run script.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewDialogBinding
import webjs.WebJsCallback
import app.local.AppUtils
import app.local.Logger
import app.web.AndroidBridge
import web.ReserveWebViewClient
import com.skt.logii.widget.R

/**
 * context must be an Activity, because it is cast when the page client is created.
 */
class WebDialog(
    private val context: Context,
    private val returnCode: Int,
    private val webDlgHandler: Handler,
    private val url: String
) : Dialog(context, R.style.FullHeightDialog) {

    private val binding: WebViewDialogBinding =
        WebViewDialogBinding.inflate(layoutInflater)

    /**
     * All WebView setup happens here, so the page loads only when the dialog is first shown.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        setupWindow()
    }

    /**
     * Copying the current attributes keeps the theme's other window settings and changes only the
     * size, to full width and content height.
     */
    private fun setupWindow() {
        val params = WindowManager.LayoutParams()
        window!!.apply {
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        setupWebView()

        // By default both buttons just close the dialog. Calling configureButtons after show
        // replaces these listeners. Calling it before show would have its listeners overwritten
        // here and its cancelable flag reset by setCancelable(false).
        binding.btnYes.setOnClickListener { dismiss() }
        binding.btnNo.setOnClickListener { dismiss() }
    }


    private fun setupWebView() {
        binding.wvContent.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = false
            builtInZoomControls = false

            // The check stops the token from being appended twice. With version code 42, the user
            // agent ends in " tbfinder-a/42".
            if (!userAgentString.contains("tbfinder-a/")) {
                userAgentString = userAgentString + " tbfinder-a/" + AppUtils.getVersionCode(context)
            }

            binding.wvContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            binding.wvContent.settings.textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // Accept third-party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvContent, true)
        }

        // The handler and return code are passed only to this client.
        val paymentClient = ReserveWebViewClient(context as Activity, webDlgHandler, returnCode, null)
        binding.wvContent.webViewClient = paymentClient

        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                dismiss()
            }

            // This runs when the page opens a new window, since multiple windows are enabled. The
            // new WebView is handed to the engine through the transport message. When its first
            // page starts loading, the URL is sent out as an ACTION_VIEW intent and the popup
            // WebView is destroyed, so popups never display inside the dialog.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                val newWebView = WebView(view.context)
                newWebView.settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = false
                    setSupportMultipleWindows(true)
                    if (!userAgentString.contains("tbfinder-a/")) {
                        userAgentString = userAgentString + " tbfinder-a/" + AppUtils.getVersionCode(context)
                    }
                    // The popup allows all mixed content, unlike the compatibility mode used by
                    // the main view.
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }

                // Accept third-party cookies
                CookieManager.getInstance().setAcceptThirdPartyCookies(newWebView, true)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                newWebView.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // When no app can open the URL, it is only logged.
                            Logger.logDebug("No activity to open : $url")
                        }
                        super.onPageStarted(view, url, favicon)
                        newWebView.destroy()
                    }
                }
                return true
            }

            // The JsResult must be confirmed or cancelled, or the page's script stays blocked.
            // Because these dialogs cannot be cancelled, the user must press a button. Returning
            // true tells the WebView the app is handling the prompt.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                Logger.logDebug("onJsAlert : $message")
                AlertDialog.Builder(view.context)
                    .setTitle("로지아이")
                    .setMessage(message)
                    .setPositiveButton("확인") { _, _ -> result.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()
                return true
            }

            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                AlertDialog.Builder(view.context)
                    .setTitle("로지아이")
                    .setMessage(message)
                    .setPositiveButton("네") { _, _ -> result.confirm() }
                    .setNegativeButton("아니오") { _, _ -> result.cancel() }
                    .setCancelable(false)
                    .create()
                    .show()
                return true
            }
        }

        // Page script reaches these methods through AndroidBridge. The bridge also receives a
        // main-looper Handler, and evaluateJavascript must be called on the main thread.
        val jsCallback = object : WebJsCallback {
            override fun evalJs(js: String) {
                Logger.logDebug("AndroidBridge evalJS : $js")
                binding.wvContent.evaluateJavascript(js, null)
            }

            override fun closeWebDialog() {
                dismiss()
            }
        }
        binding.wvContent.addJavascriptInterface(AndroidBridge(jsCallback, Handler(Looper.getMainLooper())), "Android")

        binding.wvContent.loadUrl(url)
        Logger.logDebug("JDOE ===== DialogWebview.loadUrl : $url")
    }

    /**
     * Only the exact string "Y" makes the dialog cancelable. An empty title hides its button.
     * Otherwise the button runs its action string as script in the page and does not dismiss the
     * dialog.
     */
    fun configureButtons(cancelable: String, yesTitle: String, yesAction: String, noTitle: String, noAction: String) {
        this.setCancelable(cancelable == "Y")

        if (yesTitle.length > 0) {
            binding.btnYes.text = yesTitle
            binding.btnYes.setOnClickListener {
                binding.wvContent.evaluateJavascript(yesAction, null)
            }
        } else {
            binding.btnYes.setVisibility(View.GONE)
        }

        if (noTitle.length > 0) {
            binding.btnNo.setText(noTitle)
            binding.btnNo.setOnClickListener {
                binding.wvContent.evaluateJavascript(noAction, null)
            }
        } else {
            binding.btnNo.setVisibility(View.GONE)
        }
    }
}
