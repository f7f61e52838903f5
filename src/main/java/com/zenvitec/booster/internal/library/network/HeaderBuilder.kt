/*
 * Builds the HTTP headers that the network interceptor attaches to requests for the SDK's own
 * host. Device, app and SDK values are gathered on the first call and kept for the life of this
 * instance. The Authorization value is read from AuthorizationTokenManager on every call and added
 * to a fresh copy, so a newly stored token applies to the next request without rebuilding the
 * rest.
 */
package com.zenvitec.booster.internal.library.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.UnitId
import com.zenvitec.lib.header.UuidUtil
import java.util.Locale
import java.util.TimeZone

class HeaderBuilder(
    private val sdkVersionName: String,
    private val sdkBuildNumber: Int,
    @UnitId private val unitId: String?,
    private val authorizationTokenManager: AuthorizationTokenManager,
) {
    enum class HeaderKey(private val value: String) {
        Authorization("Authorization"),
        BuzzUUID("Buzz-UUID"),
        AppName("app_name"),
        AppVersion("app_version"),
        AppVersionCode("app_version_code"),
        OsVersion("os_version"),
        SdkVersion("BuzzBooster-SDK-Version"),
        SdkBuildNumber("BuzzBooster-SDK-Build-Number"),
        Timezone("timezone"),
        UnitId("unitId"),
        Locale("locale"),
        ;

        /**
         * toString yields the header name that is actually sent, so SdkVersion goes out as
         * BuzzBooster-SDK-Version, not as the constant name.
         */
        override fun toString(): String = value
    }

    /**
     * Joins language and country, so Korean in Korea gives ko-KR, and a locale with no country
     * gives ko-.
     */
    private fun buildLocale(): String =
        Locale.getDefault().language + "-" +
            Locale.getDefault().country

    private fun getAppName(context: Context): String = context.packageName

    private fun getTimezone(): String = TimeZone.getDefault().id

    /**
     * API 33 added the PackageInfoFlags overload, and older releases take the int form. Both
     * branches ask for the same package info with no extra flags, and a null versionName becomes
     * an empty value.
     */
    @Suppress("DEPRECATION")
    private fun getAppVersion(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
        }.versionName ?: ""

    @Suppress("DEPRECATION")
    private fun getAppVersionCode(context: Context): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
        }.run {
            // Below API 28 only the int versionCode exists. From 28 on, longVersionCode also
            // carries versionCodeMajor in its upper 32 bits, so versionCode 42 with no major gives
            // 42.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                this.versionCode.toString()
            } else {
                this.longVersionCode.toString()
            }
        }

    /**
     * buildHeaders fills this once and nothing clears it, so the timezone, locale and version read
     * then stay fixed for this instance.
     */
    private var cachedHeaders: Map<String, String>? = null

    private fun buildHeaders(context: Context): Map<String, String> {
        cachedHeaders?.let { return it }
        return HashMap<String, String>().apply {
            put(HeaderKey.BuzzUUID.toString(), UuidUtil.getUuid(context))
            put(HeaderKey.AppName.toString(), getAppName(context))
            put(HeaderKey.AppVersion.toString(), getAppVersion(context))
            put(HeaderKey.AppVersionCode.toString(), getAppVersionCode(context))
            put(HeaderKey.OsVersion.toString(), Build.VERSION.SDK_INT.toString())
            put(HeaderKey.SdkVersion.toString(), sdkVersionName)
            put(HeaderKey.SdkBuildNumber.toString(), sdkBuildNumber.toString())
            put(HeaderKey.Timezone.toString(), getTimezone())
            // With no unit id, the key is left out rather than sent empty.
            unitId?.let {
                put(HeaderKey.UnitId.toString(), it)
            }
            put(HeaderKey.Locale.toString(), buildLocale())
        }.also { cachedHeaders = it }
    }

    private fun buildAuthorizedHeaders(context: Context): Map<String, String> {
        // Copying the cached map keeps Authorization out of the cache and gives each caller its
        // own map.
        val builtHeaders = HashMap(buildHeaders(context))
        // This is read again on every call, and when no token is stored the header is still added
        // with an empty value.
        builtHeaders[HeaderKey.Authorization.toString()] = authorizationTokenManager.getAuthorization()

        return builtHeaders
    }

    fun getHeaders(context: Context): Map<String, String> = buildAuthorizedHeaders(context)
}
