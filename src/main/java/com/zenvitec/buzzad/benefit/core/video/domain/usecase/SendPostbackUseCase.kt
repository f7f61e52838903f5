/*
 * Use case whose invoke operator forwards a postback URL and its parameters to the postback
 * repository.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository

class SendPostbackUseCase(private val repository: VideoPostbackRepository) {
    operator fun invoke(url: String, params: Map<String, String>) = repository.sendPostback(url, params)
}
