/*
 * Header view that wraps a WebView and copies each page title into a TextView supplied by the
 * caller. setupWebView installs the client and the title callback, so it should run before setUrl,
 * setHtml or reloadPage. The title view is held in a field and dereferenced with !! inside the
 * callback.
 */
package com.skt.logii.ui.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.PointGiftHeaderBinding
import app.local.Logger
import web.ReserveWebViewClient

class PointGiftHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    // The header is the root of webview_header_pointgift, so its WebView is bound, not inflated
    // again (inflating that layout here would build another header, and so on without end).
    private val binding by lazy { PointGiftHeaderBinding.bind(this) }
    /**
     * Null until setupWebView. It is assigned before the chrome client is installed, so the
     * callback finds it set.
     */
    private var titleView: TextView? = null

    fun setupWebView(activity: Activity, _titleView: TextView) {
        // The client is built with the activity passed to setupWebView.
        binding.webviewHeader.webViewClient = ReserveWebViewClient(activity)
        binding.webviewHeader.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            titleView = _titleView
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    Logger.logDebug("DEVLOG PointGiftHeader title : $title")
                    // When the reported title is empty, the title the WebView currently holds is
                    // used instead.
                    if (title.isNotEmpty()) {
                        titleView!!.text = title
                    } else {
                        titleView!!.text = view.title
                    }
                    // Selecting the TextView lets a marquee ellipsize, if the layout sets one,
                    // start scrolling.
                    titleView!!.isSelected = true
                }
            }
        }
    }

    fun reloadPage() {
        binding.webviewHeader.reload()
    }

    fun setHtml(html: String?) {
        // A null html throws NullPointerException at the !!. A null base URL gives the content no
        // origin.
        binding.webviewHeader.loadDataWithBaseURL(null, html!!, "text/html", "UTF-8", null)
    }

    fun setUrl(url: String) {
        binding.webviewHeader.loadUrl(url)
        Logger.logDebug("DEVLOG ########## AdListHeader.setUrl : $url")
    }
}
