package com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository
import com.zenvitec.lib.BuzzLog

/**
 * What the hub and the lucky box screen ask of the lucky box. Only the unit lookup turns a failure
 * into null; the other calls pass their errors on.
 */
class LuckyBoxService internal constructor(private val repository: LuckyBoxRepository) {
    suspend fun getLuckyBoxDetail(): LuckyBoxDetail = repository.getLuckyBoxDetail()

    suspend fun getLuckyBoxEnabled(): Boolean = repository.getLuckyBoxEnabled()

    suspend fun getLuckyBoxEntry(): LuckyBoxEntry = repository.getLuckyBoxEntry()

    suspend fun getLuckyBoxUnit(): LuckyBoxUnit? =
        try {
            repository.getLuckyBoxUnit()
        } catch (e: Exception) {
            BuzzLog.d("LuckyBoxService", "Failed to get the lucky box unit: $e")
            null
        }

    suspend fun requestAttendance(day: Int): LuckyBoxDetail = repository.requestAttendance(day)

    suspend fun requestRevival(day: Int): LuckyBoxDetail = repository.requestRevival(day)
}
