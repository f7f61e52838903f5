package com.zenvitec.booster.internal.feature.page.domain

/** A page of the config that a page id opens: a campaign or a deeplink. */
data class Page(val id: String, val destination: Destination) {
    sealed class Destination {
        data class Campaign(val campaignId: String) : Destination()
        data class DeepLink(val url: String) : Destination()
        object Unknown : Destination()
    }
}
