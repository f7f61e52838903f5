package com.zenvitec.buzzad.benefit.feed.model

/**
 * A request the hub's web page posts through the zenvitecSdk bridge. requestId comes back with the
 * answer so the page can match it.
 */
internal sealed class WebAction(open val requestId: String) {
    data class OpenNewTab(override val requestId: String, val url: String) : WebAction(requestId)

    data class CloseTab(override val requestId: String) : WebAction(requestId)

    data class OpenExternalBrowser(override val requestId: String, val url: String) : WebAction(requestId)

    data class Share(override val requestId: String, val url: String) : WebAction(requestId)

    data class OpenPop(override val requestId: String) : WebAction(requestId)

    data class OpenZenrovelInterstitialAd(
        override val requestId: String,
        val orderedPlacementIdList: List<String>,
    ) : WebAction(requestId)

    data class RequestAdIdPermission(override val requestId: String) : WebAction(requestId)

    data class ToggleBuzzBanner(override val requestId: String, val showBuzzBanner: Boolean) : WebAction(requestId)

    data class OpenAdIdPermissionSetting(override val requestId: String) : WebAction(requestId)

    object Unknown : WebAction("")
}
