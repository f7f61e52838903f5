/*
 * showInquiryPage logs and returns when the SDK is not initialized; otherwise it opens the URL
 * from buildInquiryUrl in the browser. buildInquiryUrl reads the app id and user profile from the
 * SDK core.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * Opens the ad inquiry page of the current user, for a unit when one is given.
 */
object InquiryManager {
    @JvmStatic
    @JvmOverloads
    fun showInquiryPage(context: Context, unitId: String? = null) {
        // buildInquiryUrl reads the SDK core, so it runs only after this check.
        if (!BuzzAdBenefitBase.isInitialized()) {
            BuzzLog.e("InquiryManager", "BuzzBenefit is not initialized.")
            return
        }
        BuzzAdBrowser.getInstance(context).open(buildInquiryUrl(unitId))
    }

    @JvmStatic
    fun buildInquiryUrl(unitId: String?): String {
        val core = BuzzAdBenefitBase.getInstance().core
        val profile = core.userProfile
        // Starts from the inquiry server's URL and appends the app and user ids. A missing user,
        // device or ad id is sent as an empty value, while unit_id is left out when null. With no
        // unit, the query holds app_id, publisher_user_id, device_id and ifa.
        return Uri.parse(ServerUrlSettings.get(ServerDomain.INQUIRY).url).buildUpon()
            .appendQueryParameter("app_id", core.appId)
            .apply { unitId?.let { appendQueryParameter("unit_id", it) } }
            .appendQueryParameter("publisher_user_id", profile.userId ?: "")
            .appendQueryParameter("device_id", profile.userDeviceId ?: "")
            .appendQueryParameter("ifa", profile.adId ?: "")
            .build()
            .toString()
    }
}
