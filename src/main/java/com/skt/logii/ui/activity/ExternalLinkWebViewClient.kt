/*
 * Hands any page this WebView starts loading to an outside app through ACTION_VIEW, then destroys
 * the held WebView.
 */
package com.skt.logii.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ExternalLinkWebViewClient(private val activity: ParcelMainActivity, private val webView: WebView)
    : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            (Uri.parse(url)))
        try {
            // With no matching app, the exception is only printed and nothing opens.
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        super.onPageStarted(view, url, favicon)
        // Runs after the base call, so the base class still gets a live view. The WebView can't be
        // used again after this.
        webView.destroy()
    }
}
