/*
 * Domain contract: request a click URL and receive one VideoClickResponse or an error.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import io.reactivex.Single

interface VideoRepository {
    fun requestClick(url: String): Single<VideoClickResponse>
}
