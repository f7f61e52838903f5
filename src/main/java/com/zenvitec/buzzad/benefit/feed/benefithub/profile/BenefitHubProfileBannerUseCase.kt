package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * The banner asking for the user's birth year and gender: shown once the user took part in an ad,
 * while the profile lacks either, and not within a week of being closed.
 */
class BenefitHubProfileBannerUseCase {
    private val preferences
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext
            .getSharedPreferences("zenvitec_feed_profile_banner", Context.MODE_PRIVATE)

    fun canShowProfileBanner(userProfile: UserProfile): Boolean {
        val closedAt = preferences.getLong(KEY_CLOSED_TIMESTAMP, 0L)
        return preferences.getBoolean(KEY_USER_INTERACTED_WITH_AD, false) &&
            (userProfile.birthYear == null || userProfile.gender == null) &&
            System.currentTimeMillis() - closedAt > HIDE_AFTER_CLOSE_MILLIS
    }

    fun setProfileBannerClosedTimestamp(timestamp: Long) {
        preferences.edit().putLong(KEY_CLOSED_TIMESTAMP, timestamp).apply()
    }

    fun setUserInteractedWithAd() {
        preferences.edit().putBoolean(KEY_USER_INTERACTED_WITH_AD, true).apply()
    }

    companion object {
        private const val KEY_CLOSED_TIMESTAMP = "closed_timestamp"
        private const val KEY_USER_INTERACTED_WITH_AD = "user_interacted_with_ad"
        private const val HIDE_AFTER_CLOSE_MILLIS = 7L * 24 * 60 * 60 * 1000
    }
}
