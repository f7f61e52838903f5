/*
 * Contract for requesting a click URL and receiving one VideoClickResponse or an error.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import io.reactivex.Single

interface VideoDataSource {
    fun requestClick(url: String): Single<VideoClickResponse>
}
