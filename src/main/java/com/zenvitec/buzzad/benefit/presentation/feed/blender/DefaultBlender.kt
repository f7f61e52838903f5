package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.unit.domain.model.BenefitSettings

/**
 * Interleaves ads and articles in the unit's ratio: adRatio ads, then articleRatio articles, and
 * so on; what is left of either list follows at the end. Without settings, ads come first.
 */
class DefaultBlender(private val benefitSettings: BenefitSettings?) : Blender {
    override fun blend(unitId: String, ads: List<Ad>, articles: List<NativeArticle>): List<FeedListItem> {
        val adRatio = benefitSettings?.adRatio?.coerceAtLeast(1) ?: Int.MAX_VALUE
        val articleRatio = benefitSettings?.articleRatio?.coerceAtLeast(0) ?: 0
        val adItems = ads.map { FeedListItem.getFeedListItemFromAd(unitId, it) }.iterator()
        val articleItems = articles.map { FeedListItem.Article(it) }.iterator()
        val result = mutableListOf<FeedListItem>()
        var adsInRun = 0
        while (adItems.hasNext() || articleItems.hasNext()) {
            if (adItems.hasNext() && (adsInRun < adRatio || articleRatio == 0 || !articleItems.hasNext())) {
                result.add(adItems.next())
                adsInRun++
            } else {
                repeat(articleRatio.coerceAtLeast(1)) { if (articleItems.hasNext()) result.add(articleItems.next()) }
                adsInRun = 0
            }
        }
        return result
    }
}
