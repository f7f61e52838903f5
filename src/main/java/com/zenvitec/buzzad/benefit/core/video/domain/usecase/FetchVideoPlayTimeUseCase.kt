/*
 * Use case whose invoke operator passes a URL and a map to the play-time repository's send.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository

class FetchVideoPlayTimeUseCase(private val repository: VideoPlayTimeRepository) {
    operator fun invoke(url: String, body: Map<String, String>) = repository.sendPlayTime(url, body)
}
