/*
 * Builds the user and device parameters that go with the SDK's BI events, along with the SDK
 * version.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.bi.ParamsBuilder
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.VersionContext

/**
 * The user and device each batch of the SDK's BI events belongs to.
 */
class BIParamsBuilder(private val context: Context) : ParamsBuilder {
    override val version: String = VersionContext.VERSION_NAME

    override fun build(): Map<String, String> {
        val params = mutableMapOf("package_name" to context.packageName)
        // Before the SDK is initialized only package_name is sent. Afterwards each profile field
        // is added only when it is non-null, so a missing ad id leaves out ifa rather than sending
        // an empty value.
        if (BuzzAdBenefitBase.isInitialized()) {
            val profile = BuzzAdBenefitBase.getInstance().core.userProfile
            profile.userId?.let { params["publisher_user_id"] = it }
            profile.userDeviceId?.let { params["device_id"] = it }
            profile.adId?.let { params["ifa"] = it }
        }
        return params
    }
}
