package com.zenvitec.buzzad.benefit.core.models

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * What the device tells about itself: its mobile carrier and model.
 */
data class DeviceContext(
    val carrier: String?,
    val deviceName: String,
) {
    companion object {
        fun build(context: Context): DeviceContext {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return DeviceContext(telephonyManager?.networkOperatorName, Build.MODEL)
        }
    }
}
