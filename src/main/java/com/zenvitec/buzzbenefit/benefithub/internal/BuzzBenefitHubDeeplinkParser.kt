package com.zenvitec.buzzbenefit.benefithub.internal

import android.net.Uri
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink

/**
 * Reads which hub page an SDK deep link asks for. Paths follow the native hub's deep links:
 * /benefithub, /benefithub/feed[?filter_name=x], /benefithub/lucky_box and /benefithub/daily_reward,
 * /benefithub/mission_pack; any other /benefithub/page names a page of the web hub.
 */
object BuzzBenefitHubDeeplinkParser {
    sealed class DeeplinkType {
        object OpenFeed : DeeplinkType()

        data class OpenFilter(val filterName: String) : DeeplinkType()

        object OpenLuckyBox : DeeplinkType()

        object OpenMissionPack : DeeplinkType()

        data class OpenWebBenefitHub(val page: String) : DeeplinkType()

        object Unknown : DeeplinkType()
    }

    fun parseDeeplink(deeplink: Uri?): DeeplinkType {
        if (deeplink == null || deeplink.scheme != ZenvitecSdkDeeplink.scheme || deeplink.host != ZenvitecSdkDeeplink.host) {
            return DeeplinkType.Unknown
        }
        val path = deeplink.path?.trimEnd('/') ?: return DeeplinkType.Unknown
        return when {
            path == "/benefithub" -> DeeplinkType.OpenFeed
            path == "/benefithub/feed" ->
                deeplink.getQueryParameter("filter_name")?.let { DeeplinkType.OpenFilter(it) } ?: DeeplinkType.OpenFeed
            path == "/benefithub/lucky_box" || path == "/benefithub/daily_reward" -> DeeplinkType.OpenLuckyBox
            path == "/benefithub/mission_pack" -> DeeplinkType.OpenMissionPack
            path.startsWith("/benefithub/") -> DeeplinkType.OpenWebBenefitHub(path.removePrefix("/benefithub/"))
            else -> DeeplinkType.Unknown
        }
    }
}
