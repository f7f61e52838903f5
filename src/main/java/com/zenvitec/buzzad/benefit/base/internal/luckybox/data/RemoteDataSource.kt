/*
 * Forwards lucky box calls to LuckyBoxApi and converts only the entry reply into a LuckyBoxEntry.
 * Other replies and all errors pass through unchanged.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data

import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxApi
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry

internal class RemoteDataSource(private val api: LuckyBoxApi) {
    suspend fun fetchLuckyBoxDetail(unitId: Long) = api.getDetail(unitId)

    suspend fun fetchLuckyBoxEntry(): LuckyBoxEntry =
        api.getEntry().let {
            LuckyBoxEntry(it.isParticipatedToday, it.enterIconUrl.orEmpty(), it.enterTitle.orEmpty(), it.isAlertBadge)
        }

    suspend fun requestLuckyBoxUnit() = api.getUnit()

    /**
     * Takes the day first, but the API takes the unit id first.
     */
    suspend fun requestLuckyBoxAttendance(day: Int, unitId: Long) = api.attend(unitId, day)

    suspend fun requestLuckyBoxRevival(day: Int, unitId: Long) = api.revive(unitId, day)
}
