package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

/**
 * What a feed list asks the server for. Every field is optional; the mapper fills the defaults.
 */
data class FeedRequestData(
    @SerializedName("ad_query_params") val adQueryParams: FeedAdQueryParamsConfig? = null,
    @SerializedName("load_article") val loadArticle: Boolean? = null,
    @SerializedName("request_target") val requestTarget: String? = null,
    @SerializedName("adnetwork_campaign_types") val adnetworkCampaignTypes: List<String>? = null,
    @SerializedName("force_revenue_types") val forceRevenueTypes: List<String>? = null,
)
