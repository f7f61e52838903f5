/*
 * Exposes the repository's entry point lookup as a callable object and returns its Result of
 * EntryPointContainer unchanged, failures included.
 */
package com.zenvitec.entrypoint.domain.usecase

import com.zenvitec.entrypoint.domain.model.EntryPointContainer
import com.zenvitec.entrypoint.domain.repository.EntryPointRepository

/**
 * Use case for retrieving entry point configurations
 */
class GetEntryPointsUseCase(
    private val repository: EntryPointRepository
) {
    suspend operator fun invoke(): Result<EntryPointContainer> {
        return repository.getEntryPoints()
    }
}
