// Stand-in for the Kakao common SDK (see share/ShareClient.kt): opens a page in a browser.
package com.kakao.sdk.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object KakaoCustomTabsClient {
    private const val CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService"

    /** Opens the page in the default browser if it supports Custom Tabs, or throws. */
    @Throws(UnsupportedOperationException::class)
    fun openWithDefault(context: Context, uri: Uri) {
        val view = Intent(Intent.ACTION_VIEW, uri)
        val browser = context.packageManager.resolveActivity(view, 0)?.activityInfo?.packageName
        val tabs = context.packageManager.queryIntentServices(Intent(CUSTOM_TABS_SERVICE), 0)
        if (browser == null || tabs.none { it.serviceInfo.packageName == browser }) {
            throw UnsupportedOperationException("No browser supports Custom Tabs")
        }
        context.startActivity(view.setPackage(browser).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the page in any browser; throws ActivityNotFoundException when there is none. */
    @Throws(ActivityNotFoundException::class)
    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
