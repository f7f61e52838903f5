/*
 * Drops every Article before the first non-Article item and keeps the rest in order, so an empty
 * or all-Article list yields an empty list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class FeedItemArticleLTrimFilter : FeedItemFilter {
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        val result = mutableListOf<FeedListItem>()
        var foundFirstNonArticle = false
        list.forEach {
            // After the first non-Article, every item is kept, articles included.
            if (foundFirstNonArticle) {
                result.add(it)
                return@forEach
            }
            if (it !is FeedListItem.Article) {
                result.add(it)
                foundFirstNonArticle = true
            }
        }
        return result
    }
}
