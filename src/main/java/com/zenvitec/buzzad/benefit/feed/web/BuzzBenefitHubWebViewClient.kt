/*
 * A WebViewClient for the benefit hub that reports a lost renderer and keeps link navigation
 * inside the same WebView. When the render process goes away, it maps the cause to a WebViewError,
 * logs it and passes the error code to the handler given in the constructor. Both
 * shouldOverrideUrlLoading overloads lead into the String one.
 */
package com.zenvitec.buzzad.benefit.feed.web

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.lib.BuzzLog

internal class BuzzBenefitHubWebViewClient(
    private val onRenderProcessGoneHandler: (Int) -> Unit,
) : WebViewClient() {

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
    ): Boolean {
        // RenderProcessGoneDetail is read only on API 26 and above; below that, or with a null
        // detail, the generic RENDER_PROCESS_GONE is reported.
        val type = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                detail?.let {
                    // The priority name is used only in the log line.
                    val priority = when (detail.rendererPriorityAtExit()) {
                        WebView.RENDERER_PRIORITY_WAIVED -> "RENDERER_PRIORITY_WAIVED"
                        WebView.RENDERER_PRIORITY_BOUND -> "RENDERER_PRIORITY_BOUND"
                        WebView.RENDERER_PRIORITY_IMPORTANT -> "RENDERER_PRIORITY_IMPORTANT"
                        else -> "UNKNOWN"
                    }

                    BuzzLog.e(
                        TAG,
                        "WebView render process gone. didCrash=${detail.didCrash()}, $priority(${detail.rendererPriorityAtExit()})\n$detail",
                    )

                    // didCrash false means the system ended the renderer, for example to reclaim
                    // memory, rather than the renderer crashing.
                    if (detail.didCrash()) {
                        WebViewError.RENDER_PROCESS_CRASH
                    } else {
                        WebViewError.RENDER_PROCESS_KILLED_BY_SYSTEM
                    }
                } ?: WebViewError.RENDER_PROCESS_GONE
            }
            else -> {
                BuzzLog.e(TAG, "WebView render process gone. $detail")
                WebViewError.RENDER_PROCESS_GONE
            }
        }
        onRenderProcessGoneHandler(type.errorCode)
        // Returning true tells WebView the loss was handled, so the system does not kill the app's
        // process.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean = shouldOverrideUrlLoading(view, request?.url?.toString())

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean = when {
        view == null -> false
        url == null -> false
        else -> view.run { loadUrl(url) }.let {
            true
        }
    }

    companion object {
        private const val TAG = "BenefitHubWebViewClient"
    }
}
