/*
 * Data-layer repository that passes play-time sends straight to its data source and returns that
 * source's Completable without added handling.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository

class VideoPlayTimeRepositoryImpl(private val dataSource: VideoPlayTimeDataSource) : VideoPlayTimeRepository {
    override fun sendPlayTime(url: String, body: Map<String, String>) = dataSource.sendPlayTime(url, body)
}
