package com.skt.logii.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.local.AppUtils

internal class AppLinkWebViewClient(
    private val activity: ParcelMainActivity
) : WebViewClient() {

    /**
     * A null url is treated as an empty string, so normalization and the prefix check still run.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val legacyUrl = AppUtils.fixUrlScheme(url ?: "")

        if (legacyUrl.startsWith("app://")) {
            // 스킴 처리
            AppUtils.handleUrlScheme(activity, legacyUrl)
        } else {
            // 일반적인 웹페이지 이동
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(legacyUrl))
            // If no installed app can handle the URL, the exception is printed and swallowed, so
            // the tap does nothing instead of crashing.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        // Always true, so the WebView never loads the URL itself.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null) {
            val url = request.url.toString()
            // The URL is logged both before and after normalization, so a crash report shows what
            // fixUrlScheme changed.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("url=$url")

            val legacyUrl = AppUtils.fixUrlScheme(url)
            crashlytics.log("checkUrl=$legacyUrl")

            if (legacyUrl.startsWith("app://")) {
                // 스킴 처리
                AppUtils.handleUrlScheme(activity, legacyUrl)
            } else {
                // 일반적인 웹페이지 이동
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(legacyUrl))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        // Unlike the String overload, the value returned here comes from the base class rather
        // than a fixed true.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
