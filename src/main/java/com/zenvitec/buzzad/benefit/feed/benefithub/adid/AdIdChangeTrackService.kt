package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.content.Context
import io.reactivex.Single

/**
 * Remembers the advertising id the hub last showed ads for, to tell the user when it changed:
 * the ads and rewards of the old id are gone then.
 */
class AdIdChangeTrackService(context: Context) {
    private val preferences = context.getSharedPreferences("zenvitec_feed_ad_id", Context.MODE_PRIVATE)

    /**
     * True when an id was stored before and the current one differs. A first visit stores nothing
     * here; the caller stores the id once the user has seen the list.
     */
    fun trackAdIdChange(
        isFirstVisit: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        adId: String?,
    ): Single<Boolean> =
        Single.fromCallable {
            val storedAdId = preferences.getString(KEY_AD_ID, null)
            !isFirstVisit && storedAdId != null && storedAdId != adId
        }

    fun storeAdId(adId: String?) {
        preferences.edit().putString(KEY_AD_ID, adId).apply()
    }

    companion object {
        private const val KEY_AD_ID = "ad_id"
    }
}
