/*
 * Use case whose invoke operator forwards a click URL to the video repository.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository

class FetchVideoUseCase(private val repository: VideoRepository) {
    operator fun invoke(clickUrl: String) = repository.requestClick(clickUrl)
}
