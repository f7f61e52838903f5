package com.zenrovel.cashblock.domain.connect.product

import android.os.Bundle

/**
 * Defines the Bundle keys for offerwall details and packs those details into a Bundle under them.
 */
object ProductConstant {

    /**
     * Every key carries the same prefix, so it is unlikely to clash with other extras in the same
     * Bundle.
     */
    const val EXTRA_TITLE = "product_constant:extra_title"
    const val EXTRA_REWARD = "product_constant:extra_reward"
    const val EXTRA_ADDITIONAL_DESCRIPTION = "product_constant:extra_additional_description"
    const val EXTRA_USER_GUIDE = "product_constant:extra_user_guide"
    const val EXTRA_ADVERTISE_ID = "product_constant:extra_advertise_id"

    fun getOfferWallExtra(
        advertiseId: String,
        title: String,
        reward: Int,
        additionalDescription: String,
        userGuide: String
    ): Bundle {
        val extras = Bundle()
        extras.putString(EXTRA_ADVERTISE_ID, advertiseId)
        extras.putString(EXTRA_TITLE, title)
        extras.putString(EXTRA_ADDITIONAL_DESCRIPTION, additionalDescription)
        // reward is stored with putInt, so readers must use getInt; the other four values are
        // strings.
        extras.putInt(EXTRA_REWARD, reward)
        extras.putString(EXTRA_USER_GUIDE, userGuide)
        return extras
    }

}
