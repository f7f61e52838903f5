package com.zenvitec.entrypoint.domain.repository

import com.zenvitec.entrypoint.domain.model.EntryPointContainer

/**
 * Data source repository interface for entry point configurations
 */
interface EntryPointRepository {
    /**
     * Retrieves entry point configurations from the data source
     * @return Result containing the EntryPointContainer or an error
     */
    suspend fun getEntryPoints(): Result<EntryPointContainer>

}
