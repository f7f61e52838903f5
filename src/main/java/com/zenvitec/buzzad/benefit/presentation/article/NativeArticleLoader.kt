/*
 * Fetches a unit's articles through AdsLoader from the contents target and hands them to the
 * caller's listener, each wrapped as a NativeArticle. A load error is passed through unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * Loads the feed's articles from the contents endpoint.
 */
class NativeArticleLoader(private val unitId: String) {
    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>)

        fun onLoadError(error: AdError)
    }

    fun loadArticles(
        listener: OnArticlesLoadedListener,
        count: Int,
        categories: Array<String>?,
        refresh: Boolean,
    ) {
        // Each call builds a fresh config, so count, categories and refresh apply to this load
        // only.
        val config = AdRequestConfig.Builder()
            .count(count)
            .categories(categories)
            .refresh(refresh)
            .build()
        AdsLoader(unitId).load(
            object : AdsLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(ads: Collection<Ad>) {
                    // Every article keeps this loader's unitId. An empty collection reaches the
                    // listener as an empty list, not as an error.
                    listener.onArticlesLoaded(ads.map { NativeArticle(unitId, it) })
                }

                override fun onError(error: AdError) {
                    listener.onLoadError(error)
                }
            },
            config,
            RequestTarget.V3_CONTENTS,
        )
    }
}
