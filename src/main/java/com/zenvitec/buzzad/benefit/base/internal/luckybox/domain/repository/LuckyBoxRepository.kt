/*
 * Lucky box operations behind LuckyBoxService, which forwards each call here. No call takes a unit
 * id, so an implementation supplies the unit itself. Attendance and revival answer with a
 * LuckyBoxDetail.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit

internal interface LuckyBoxRepository {
    suspend fun getLuckyBoxDetail(): LuckyBoxDetail

    suspend fun getLuckyBoxEnabled(): Boolean

    suspend fun getLuckyBoxEntry(): LuckyBoxEntry

    suspend fun getLuckyBoxUnit(): LuckyBoxUnit

    suspend fun requestAttendance(day: Int): LuckyBoxDetail

    suspend fun requestRevival(day: Int): LuckyBoxDetail
}
