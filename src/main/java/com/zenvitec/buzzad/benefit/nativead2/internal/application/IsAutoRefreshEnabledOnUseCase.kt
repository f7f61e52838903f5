/*
 * Wraps the repository's auto-refresh flag as a callable use case and returns the repository's
 * result without changing it.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository

class IsAutoRefreshEnabledOnUseCase(
    private val remoteConfigRepository: RemoteConfigRepository
) {
    operator fun invoke() = remoteConfigRepository.isAutoRefreshEnabled()
}
