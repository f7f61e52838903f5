/*
 * Finished state per video ad key: load always returns a status, and save stores one.
 */
package com.zenvitec.lib.covi.internal.domain.repository

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus

internal interface PersistentVideoStatusRepository {
    fun load(videoAdKey: String): PersistentVideoStatus

    fun save(videoAdKey: String, videoStatus: PersistentVideoStatus)
}
