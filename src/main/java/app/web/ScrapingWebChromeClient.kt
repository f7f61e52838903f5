/*
 * Handles page alert and confirm dialogs, window closing and title changes for a
 * ScrapingWebViewActivity. With jsAlertShow false, dialogs are answered at once and their text
 * goes back to page script through evaluateCallback. The exception is text containing the
 * activity's pending successMessage for the matching alertType, which is consumed silently. With
 * jsAlertShow true, native dialogs are shown and the JsResult is resolved from their buttons.
 */
package app.web

import android.app.AlertDialog
import android.content.DialogInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.local.Logger
import com.skt.logii.ui.activity.ScrapingWebViewActivity
import org.apache.commons.lang3.StringEscapeUtils
import org.apache.commons.lang3.StringUtils

class ScrapingWebChromeClient(
    private val activity: ScrapingWebViewActivity,
    private val jsAlertShow: Boolean,
    private val titleView: TextView?
) : WebChromeClient() {

    /**
     * Button handlers resolve the JsResult; the script's alert or confirm stays blocked until
     * confirm or cancel is called.
     */
    private fun confirmAlert(result: JsResult, di: DialogInterface, i: Int) {
        result.confirm()
    }

    private fun acceptConfirm(result: JsResult, di: DialogInterface, i: Int) {
        result.confirm()
    }

    private fun cancelConfirm(result: JsResult, di: DialogInterface, i: Int) {
        result.cancel()
    }

    override fun onCloseWindow(window: WebView) {
        activity.finish()
        super.onCloseWindow(window)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        Logger.logDebug("onJsAlert : $message")

        if (!jsAlertShow) {
            // Type "a" pairs with onJsAlert and "c" with onJsConfirm; successMessage is cleared
            // after one match, so a later identical message reaches the page like any other.
            if (activity.alertType == "a" && "" != activity.successMessage) {
                if (StringUtils.contains(message, activity.successMessage)) {
                    Logger.logDebug("onJsAlert : result.confirm()")
                    activity.successMessage = ""
                    result.confirm()
                    return true
                }
            }
            result.confirm()
            // The escaped message is wrapped in double quotes so it arrives in the callback as a
            // JavaScript string literal; a quote inside the message becomes an escaped quote.
            activity.evaluateCallback("js_alert", "\"${StringEscapeUtils.escapeEcmaScript(message)}\"")
            return true
        } else {
            // No dialog is built for a finishing activity; the result is then left to the
            // superclass below.
            if (!activity.isFinishing) {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("로지아이")
                    .setMessage(message)
                    .setPositiveButton("확인", DialogInterface.OnClickListener(function = { di, i ->
                        confirmAlert(
                            result, di, i
                        )
                    }))
                    .setCancelable(false)
                builder.create().show()
            }
        }

        if (activity.isFinishing)
            return super.onJsAlert(view, url, message, result)
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        Logger.logDebug("onJsConfirm : $message")

        if (!jsAlertShow) {
            if (activity.alertType == "c" && "" != activity.successMessage) {
                if (StringUtils.contains(message, activity.successMessage)) {
                    Logger.logDebug("onJsConfirm : result.confirm()")
                    activity.successMessage = ""
                    result.confirm()
                    return true
                }
            }
            result.confirm()
            activity.evaluateCallback("js_confirm", "\"${StringEscapeUtils.escapeEcmaScript(message)}\"")
            return true
        }

        // A finishing activity cannot show the dialog, so the confirm is answered as cancelled.
        if (activity.isFinishing) {
            result.cancel()
            return true
        }

        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("로지아이")
            .setMessage(message)
            .setPositiveButton("네", DialogInterface.OnClickListener(function = { di, i ->
                acceptConfirm(
                    result, di, i
                )
            }))
            .setNegativeButton("아니오", DialogInterface.OnClickListener(function = { di, i ->
                cancelConfirm(
                    result, di, i
                )
            }))
            .setCancelable(false).create().show()
        return true
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)

        titleView?.apply {
            // An empty title falls back to the WebView's current title; isSelected is what a
            // TextView needs for marquee scrolling, if the view uses it.
            if (title != "") {
                text = title
            } else {
                text = view.title
            }
            isSelected = true
        }
    }
}
