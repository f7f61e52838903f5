/*
 * Turns a list of feed list items into another such list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

interface FeedItemFilter {
    fun filter(list: List<FeedListItem>): List<FeedListItem>
}
