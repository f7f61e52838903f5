package com.zenvitec.lib.header

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Headers that identify the app, the SDK and the device on every request of an SDK.
 */
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersionName: String,
    private val sdkVersionCode: Int,
) {
    fun getHeaders(context: Context): Map<String, String> = mapOf(
        "Buzz-App-ID" to appId,
        "Buzz-SDK-Name" to sdkName,
        "Buzz-SDK-Version" to sdkVersionName,
        "Buzz-SDK-Version-Code" to sdkVersionCode.toString(),
        "Buzz-UUID" to UuidUtil.getUuid(context),
        "os_version" to Build.VERSION.SDK_INT.toString(),
        "locale" to Locale.getDefault().toLanguageTag(),
    )
}
