/*
 * Turns a campaign response into an asynchronous Campaign model that pairs the response id with
 * its mapped page.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import io.reactivex.Single

/**
 * If the page mapping fails, the returned Single fails too.
 */
internal fun CampaignResponseDto.toSingleModel(): Single<Campaign> = campaignPageResponseDto.toSingleModel().map { Campaign(id, it) }
