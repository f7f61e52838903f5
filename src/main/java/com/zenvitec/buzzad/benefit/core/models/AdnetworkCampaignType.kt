package com.zenvitec.buzzad.benefit.core.models

/**
 * Who serves a campaign. The ad service's own campaigns are ZENVITEC_AD.
 */
enum class AdnetworkCampaignType {
    ZENVITEC_AD,
}
