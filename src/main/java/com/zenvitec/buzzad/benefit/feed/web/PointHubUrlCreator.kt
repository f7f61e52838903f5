/*
 * Builds the first-page URL that the point hub web view opens. createFirstPageUrl starts from the
 * server base URL and the app id. It adds a route path that resolveRoutePath picks from the entry
 * point's deeplink. It then adds a profile payload from buildEncodedPayload, which relies on
 * buildProfileJson to drop absent fields. The query string always holds p, popState and
 * isFirstPage=true, followed by any extra parameters from the config.
 */
package com.zenvitec.buzzad.benefit.feed.web

import android.content.Context
import android.util.Base64
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.DeviceContext
import com.zenvitec.buzzad.benefit.feed.optinpop.PopState
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubDeeplinkParser
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import java.net.URLEncoder
import org.json.JSONObject

internal object PointHubUrlCreator {

    private const val TAG = "PointHubUrlCreator"

    fun createFirstPageUrl(
        context: Context,
        benefitHubConfig: BuzzBenefitHubConfig,
        entryPoint: EntryPoint,
        popState: PopState,
    ): String {
        val baseUrl = ServerUrlSettings.get(ServerDomain.POINTHUB_API, "").url
        val appId = BuzzAdBenefitBase.getInstance().core.appId
        // An empty route path leaves out its path segment, so the URL becomes baseUrl/appId?p=...
        // with no trailing slash.
        val routePath = resolveRoutePath(benefitHubConfig, entryPoint)
        val encodedPayload = buildEncodedPayload(context)

        val urlBuilder = buildString {
            append(baseUrl)
            append("/")
            append(appId)

            if (routePath.isNotEmpty()) {
                append("/")
                append(routePath)
            }

            append("?p=")
            // The payload is URL-encoded again here because Base64 output can hold '+', '/' and
            // '=', which would otherwise be misread in a query string.
            append(URLEncoder.encode(encodedPayload, Charsets.UTF_8.name()))
            append("&popState=")
            append(popState.serializedName)
            append("&isFirstPage=true")
            // Config parameters are appended after the fixed ones exactly as given, with no
            // de-duplication, so a key such as popState would appear twice in the URL.
            benefitHubConfig.queryParams.forEach { (key, value) ->
                append("&")
                append(URLEncoder.encode(key, Charsets.UTF_8.name()))
                append("=")
                append(URLEncoder.encode(value, Charsets.UTF_8.name()))
            }
        }

        // The debug log prints the full URL and the unencoded Base64 payload, which carries user
        // and device identifiers.
        BuzzLog.d(
            TAG,
            "createFirstPageUrl: $urlBuilder\n" +
                    "\tbaseUrl: $baseUrl\n" +
                    "\tappId: $appId\n" +
                    "\troutePath: $routePath\n" +
                    "\tpQuery: $encodedPayload\n" +
                    "\tpopState: $popState\n" +
                    "\tbenefitHubConfig.queryParams: ${benefitHubConfig.queryParams}\n"
        )

        return urlBuilder
    }

    private fun resolveRoutePath(
        benefitHubConfig: BuzzBenefitHubConfig,
        entryPoint: EntryPoint,
    ): String {
        // Each deeplink type maps to a route segment; for example, OpenLuckyBox yields
        // baseUrl/appId/lucky-box?p=..., while OpenFeed and OpenFilter yield the bare app path.
        return when (val deeplinkType =
            BuzzBenefitHubDeeplinkParser.parseDeeplink(entryPoint.deeplink)) {
            BuzzBenefitHubDeeplinkParser.DeeplinkType.OpenFeed,
            is BuzzBenefitHubDeeplinkParser.DeeplinkType.OpenFilter,
                -> ""

            BuzzBenefitHubDeeplinkParser.DeeplinkType.OpenLuckyBox -> "lucky-box"
            BuzzBenefitHubDeeplinkParser.DeeplinkType.OpenMissionPack -> "mission-pack"
            is BuzzBenefitHubDeeplinkParser.DeeplinkType.OpenWebBenefitHub ->
                deeplinkType.page

            // When the deeplink type is Unknown, the route falls back to the path set in the hub
            // config, which may itself be empty.
            BuzzBenefitHubDeeplinkParser.DeeplinkType.Unknown -> benefitHubConfig.routePath
        }
    }

    /** Builds the user/device profile JSON, URL-encodes it and Base64-encodes the result. */
    private fun buildEncodedPayload(context: Context): String {
        val userProfile = BuzzAdBenefitBase.getInstance().core.userProfile
        val deviceContext = DeviceContext.build(context)
        val profileJson = buildProfileJson(
            puid = userProfile.userId,
            ifa = userProfile.adId,
            yearOfBirth = userProfile.birthYear,
            sex = userProfile.gender,
            carrier = deviceContext.carrier,
            deviceName = deviceContext.deviceName,
            region = userProfile.region,
        )
        // Because the JSON is URL-encoded before Base64, a reader must first Base64-decode the p
        // value and then URL-decode the result to get the JSON back.
        val encodedJson = URLEncoder.encode(profileJson, Charsets.UTF_8.name())
        return encodedJson.base64Encode()
    }

    private fun String.base64Encode(): String {
        // NO_WRAP keeps the output on one line with no line breaks; Kotlin's toByteArray uses
        // UTF-8 by default.
        return Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)
    }

    private fun buildProfileJson(
        puid: String?,
        ifa: String?,
        yearOfBirth: Int?,
        sex: String?,
        carrier: String?,
        deviceName: String?,
        region: String?,
    ): String = JSONObject().apply {
        // Absent fields are left out instead of being written as null, so a profile with no usable
        // values serializes to {}.
        if (hasMeaningfulValue(puid)) {
            put("puid", puid)
        }
        if (hasMeaningfulValue(ifa)) {
            put("ifa", ifa)
        }
        // A birth year of 0 is treated as unset and is not sent.
        if (hasNonZeroValue(yearOfBirth)) {
            put("year_of_birth", yearOfBirth)
        }
        if (hasMeaningfulValue(sex)) {
            put("sex", sex)
        }
        if (hasMeaningfulValue(carrier)) {
            put("carrier", carrier)
        }
        if (hasMeaningfulValue(deviceName)) {
            put("device_name", deviceName)
        }
        if (hasMeaningfulValue(region)) {
            put("region", region)
        }
    }.toString()

    // Null, empty and "0" count as absent values.
    private fun hasMeaningfulValue(value: String?): Boolean {
        return value != null && value.isNotEmpty() && value != "0"
    }

    private fun hasNonZeroValue(value: Int?): Boolean {
        return value != null && value != 0
    }
}
