/*
 * Fetches entry points from the API and turns the response's external section into a container
 * with one group per placement kind, using each item's map(). runCatching turns any exception from
 * the call or the mapping into a failed Result instead of throwing it.
 */
package com.zenvitec.entrypoint.data.repository

import com.zenvitec.entrypoint.data.remote.api.EntryPointApi
import com.zenvitec.entrypoint.domain.model.EntryPointContainer
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.repository.EntryPointRepository

internal class EntryPointRepositoryImpl(
    private val api: EntryPointApi,
) : EntryPointRepository {

    override suspend fun getEntryPoints(): Result<EntryPointContainer> = runCatching {
        val external = api.getEntryPoints().external
        EntryPointContainer(
            nativeOverlay = EntryPointGroup(external.nativeOverlay?.map { it.map() }.orEmpty()),
            fab = EntryPointGroup(external.fab?.map { it.map() }.orEmpty()),
            banner = EntryPointGroup(external.banner?.map { it.map() }.orEmpty()),
            popup = EntryPointGroup(external.popup?.map { it.map() }.orEmpty()),
            bottomSheet = EntryPointGroup(external.bottomSheet?.map { it.map() }.orEmpty()),
            custom = EntryPointGroup(external.custom?.map { it.map() }.orEmpty()),
        )
    }
}
