package com.zenvitec.booster.external.campaign

/** The host's action for the move button of the opt-in-marketing campaign. */
interface OptInMarketingCampaignMoveButtonClickListener {
    fun onClick()
}
