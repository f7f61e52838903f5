package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal

/**
 * Form fields of a reward, conversion or reward-status request: who asks, for which campaign.
 */
class PostRewardParamBuilder {
    fun build(appId: String, ad: Ad, userProfile: UserProfileInternal): Map<String, Any> =
        mapOf(
            "app_id" to appId,
            "unit_id" to (ad.unitId ?: ""),
            "campaign_id" to ad.id,
            "device_id" to (userProfile.userDeviceId ?: ""),
            "ifa" to (userProfile.adId ?: ""),
            "publisher_user_id" to (userProfile.userId ?: ""),
        )
}
