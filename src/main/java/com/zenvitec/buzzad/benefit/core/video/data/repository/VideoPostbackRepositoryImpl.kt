/*
 * Data-layer repository that passes postback sends straight to its data source and returns that
 * source's Completable without added handling.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository

class VideoPostbackRepositoryImpl(private val dataSource: VideoPostbackDataSource) : VideoPostbackRepository {
    override fun sendPostback(url: String, params: Map<String, String>) = dataSource.sendPostback(url, params)
}
