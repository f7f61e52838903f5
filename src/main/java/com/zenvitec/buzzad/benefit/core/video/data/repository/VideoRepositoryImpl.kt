/*
 * Data-layer repository that forwards a click URL to its data source and returns that source's
 * Single untouched.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository

class VideoRepositoryImpl(private val dataSource: VideoDataSource) : VideoRepository {
    override fun requestClick(url: String) = dataSource.requestClick(url)
}
