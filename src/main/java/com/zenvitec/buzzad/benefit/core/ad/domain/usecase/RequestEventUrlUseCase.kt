package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import io.reactivex.Completable

/**
 * Calls an event URL of an ad (an impression or click beacon).
 */
class RequestEventUrlUseCase(
    private val repository: EventUrlRepository,
) {
    operator fun invoke(url: String): Completable = repository.requestUrl(url)
}
