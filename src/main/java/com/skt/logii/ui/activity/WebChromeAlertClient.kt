/*
 * Shows JavaScript alert and confirm calls as native dialogs that can't be cancelled, titled with
 * the app_name string. A JsResult must be resolved before the page's script continues, so each
 * dialog resolves it only through its buttons. Progress updates are ignored.
 */
package com.skt.logii.ui.activity

import android.app.AlertDialog
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.igaworks.ssp.R
import app.local.Logger

internal class WebChromeAlertClient(private val activity: ParcelMainActivity) : WebChromeClient() {

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        Logger.logDebug("ParcelMainActivity.wv", "onJsAlert : $message")

        // Looked up before the finishing check.
        val title = activity.getString(R.string.app_name)

        // A finishing activity gets no dialog, and the base class handles the alert.
        if (activity.isFinishing) {
            return super.onJsAlert(view, url, message, result)
        }

        AlertDialog.Builder(view.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("확인") { _, _ -> result.confirm() }
            .setCancelable(false)
            .create()
            .show()

        // Returning true marks the alert as handled. Only a finishing activity falls back to
        // default handling, and it does so before any dialog is shown.
        return true
    }

    /**
     * "Yes" confirms and "No" cancels, so the page's confirm() receives true or false. This path
     * has no finishing check.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val title = activity.getString(R.string.app_name)

        AlertDialog.Builder(view.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("네") { _, _ -> result.confirm() }
            .setNegativeButton("아니오") { _, _ -> result.cancel() }
            .setCancelable(false)
            .create()
            .show()

        return true
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
    }


}
