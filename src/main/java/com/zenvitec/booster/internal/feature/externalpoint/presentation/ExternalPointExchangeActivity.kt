/*
 * Shows a partner point-exchange web page in a WebView for the signed-in user. onCreate inflates
 * the layout and injects user-scoped dependencies; if there is no user component, it shows a
 * login-needed message and stops. Otherwise it fetches the config on an IO thread, picks the
 * enabled external point plugin, and loads that plugin's landing URL with the user ID appended, on
 * the main thread. The WebView client switches the progress bar and error view, and a JavaScript
 * bridge lets the page close the screen or ask about dark mode.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityExternalPointExchangeBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.lib.BuzzLog
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil.setupWindowInsets

@UserScope
internal class ExternalPointExchangeActivity : DestroyableAppCompatActivity() {

    private lateinit var binding: BstActivityExternalPointExchangeBinding

    @Inject
    internal lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig

    @Inject
    @UserId
    internal lateinit var userId: String

    /**
     * Holds the config subscription so onDestroy can dispose it, stopping the result from being
     * delivered after the WebView is destroyed.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, ExternalPointExchangeActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.EXTERNAL_POINT_EXCHANGE

    override val buzzBoosterPage: Page
        get() = Page.NaverPayPointExchange

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityExternalPointExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindowInsets()

        // Injection must come before the config fetch, since fetchBuzzBoosterConfig and userId are
        // lateinit and would throw if read while unset; the early return also skips the refresh
        // listener and session tracking.
        val isSuccess = injectUserComponent()
        if (!isSuccess) {
            showErrorResource(R.string.bst_login_needed)
            return
        }

        // Selection runs off the main thread and the result is handled on the main thread, where
        // WebView calls belong; a missing or non-enabled plugin, a null landing URL, or a fetch
        // error all log and finish the screen.
        compositeDisposable.add(
            fetchBuzzBoosterConfig()
                .map(ExternalPointSelector::invoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { externalPointPlugin ->
                        if (externalPointPlugin?.landingUrl != null) {
                            // The ID is appended as a query parameter, e.g. landingUrl "/exchange"
                            // with userId "u1" loads "/exchange?userID=u1".
                            loadLandingPage("${externalPointPlugin.landingUrl}?userID=$userId")
                        } else {
                            BuzzLog.e(
                                "ExternalPointExchange",
                                "Cannot find a external point plugin",
                            )
                            finish()
                        }
                    },
                    {
                        BuzzLog.e(
                            "ExternalPointExchange",
                            "Cannot find a external point plugin $it",
                        )
                        finish()
                    },
                ),
        )

        setupRefreshListener()
        UserEventTracker.trackPageSessionStart(Page.NaverPayPointExchange)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still in use here.
        binding.webView.destroy()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Inject only runs when a user component exists; a false result means the lateinit fields were
     * never set.
     */
    private fun injectUserComponent(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun setupRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView(this)
        }
    }

    /**
     * The refresh spinner is cleared at once rather than on page finish; loading progress is then
     * shown by the progress bar that onPageStarted makes visible.
     */
    private fun reloadWebView(activity: ExternalPointExchangeActivity) {
        activity.binding.webView.reload()
        activity.binding.swipeRefreshLayout.isRefreshing = false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadLandingPage(landingUrl: String) {
        // Both clients are set before loadUrl so the first page's start, finish and error
        // callbacks reach them.
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = webViewClient

        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            // Caching is off, so every load and pull-to-refresh fetches the page again from the
            // network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        binding.webView.loadUrl(landingUrl)
        // Page scripts reach close and isDarkMode through the object named "BuzzBooster".
        binding.webView.addJavascriptInterface(WebViewJavascriptInterface(this), "BuzzBooster")
    }

    /**
     * progressBar is visible from page start to page finish. Main frame errors show the retry
     * message over the page until the next page start.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
            showErrorMessage(null)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures show the retry message; failed subresources such as images
            // or scripts leave the page as it is.
            if (request?.isForMainFrame == true) {
                showErrorResource(R.string.bst_retry_suggestion_message)
            }
        }

        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?,
        ): Boolean {
            BuzzLog.e("ExternalPointExchangeActivity", "WebView render process gone")

            // The WebView is hidden only when the dead renderer belonged to it, but the retry
            // message is shown either way.
            if (view == binding.webView) {
                binding.webView.visibility = View.GONE
            }

            showErrorResource(R.string.bst_retry_suggestion_message)
            // Handled here so the app is not killed along with the renderer
            return true
        }
    }

    /**
     * Needs only an Activity, for finish and for reading the current configuration.
     */
    private class WebViewJavascriptInterface(private val activity: Activity) {
        @JavascriptInterface
        fun close() {
            activity.finish()
        }

        @JavascriptInterface
        fun isDarkMode(): Boolean {
            // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES gives true, so both
            // NIGHT_NO and NIGHT_UNDEFINED give false.
            val darkModeFlag = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return darkModeFlag == Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * Null hides the error view and non-null shows it with the text; onPageStarted passes null so
     * that each new load clears an earlier error.
     */
    private fun showErrorMessage(errorMessage: String?) {
        if (errorMessage != null) {
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setMessage(errorMessage)
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    private fun showErrorResource(@StringRes errorMessageResId: Int) {
        val errorMessage = resources.getString(errorMessageResId)
        showErrorMessage(errorMessage)
    }
}
