/*
 * Shows one of four terms pages in a WebView, chosen by the TERMS_INDEX intent extra. An analytics
 * screen event is logged once, in onCreate, while the WebView setup and page load run in onStart.
 */
package com.skt.logii.ui.activity

import android.os.Bundle
import android.view.View
import app.binding.TermsWebBinding
import app.local.AnalyticsHelper
import app.local.Logger
import web.ReserveWebViewClient as PaymentWebViewClient
import base.BaseActivity

class TermsActivity : BaseActivity<TermsWebBinding>() {
    override fun getRootView(): View = binding.root

    override fun inflateBinding(): TermsWebBinding = TermsWebBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --------------------------------------------------------------------------------
        // GA 추가 CODE
        AnalyticsHelper.logEvent("logii_ga_screen", "screen_name" to "logii_terms")
        // --------------------------------------------------------------------------------
    }

    /**
     * Settings, client and URL are applied on every onStart, so returning to this activity reloads
     * the page. super.onStart() is called after all of this.
     */
    override fun onStart() {
        // webview 설정
        binding.webTerms.settings.apply {
            javaScriptEnabled = true
            // Scripts cannot open windows on their own, even though multiple-window support is
            // enabled below.
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = false
            displayZoomControls = false
        }
        // ReserveWebViewClient is imported under the alias PaymentWebViewClient and is given this
        // activity.
        binding.webTerms.webViewClient = PaymentWebViewClient(this)

        // A missing extra defaults to 0, which loads the first page. Any value outside 0 to 3
        // matches no branch and leaves the WebView empty.
        val index = intent.getIntExtra("TERMS_INDEX", 0)
        when (index) {
            0 -> {
                binding.webTerms.loadUrl("https://m.terms.example/Member/Agreement/Agreement_View1.asp?show=app")
                Logger.logDebug("DEVLOG ========== TermsActivity : https://m.terms.example/Member/Agreement/Agreement_View1.asp?show=app")
            }
            1 -> {
                binding.webTerms.loadUrl("https://m.terms.example/Member/Agreement/Agreement_View7.asp?show=app")
                Logger.logDebug("DEVLOG ========== TermsActivity : https://m.terms.example/Member/Agreement/Agreement_View7.asp?show=app")
            }
            2 -> {
                binding.webTerms.loadUrl("https://m.terms.example/Member/Agreement/Agreement_View4.asp?show=app")
                Logger.logDebug("DEVLOG ========== TermsActivity : https://m.terms.example/Member/Agreement/Agreement_View4.asp?show=app")
            }
            3 -> {
                binding.webTerms.loadUrl("https://m.terms.example/Member/Agreement/Agreement_View3.asp?show=app")
                Logger.logDebug("DEVLOG ========== TermsActivity : https://m.terms.example/Member/Agreement/Agreement_View3.asp?show=app")
            }
        }

        super.onStart()
    }
}
