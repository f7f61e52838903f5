package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.feed.FeedConfig

/**
 * The creative types a feed list can show: the list rows draw native and image ads, and the lucky
 * box plays Covi videos.
 */
class FeedAdTypeUseCase {
    fun getFeedAdTypes(feedConfig: FeedConfig): List<String> =
        listOf(Creative.Type.NATIVE, Creative.Type.IMAGE, Creative.Type.VIDEO_SDK_COVI).map { it.name }
}
