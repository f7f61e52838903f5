package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent

// Maps a navigation parameter key to the matching value of the page entry component.
class PageEntryViewKeyResolver(private val component: CampaignComponent):
    (String?)-> String? {

    /**
     * Keys are case-sensitive, and null or unknown keys give null. Known keys throw
     * ClassCastException unless the component is a PageEntryViewComponent.
     */
    override fun invoke(key: String?): String? {
        return when (key) {
            "campaignId" -> (component as PageEntryViewComponent).campaignId
            "deeplink" -> (component as PageEntryViewComponent).deepLink
            "destination" -> (component as PageEntryViewComponent).destination
            else -> null
        }

    }
}
