/*
 * Keeps a persistent video status per video ad key in a process-wide map. Loading an unknown key
 * returns a new default PersistentVideoStatus instead of failing, and saving replaces any earlier
 * entry for that key.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

internal object PersistentVideoStatusInMemoryRepository : PersistentVideoStatusRepository {
    private val database = hashMapOf<String, PersistentVideoStatus>()

    override fun load(videoAdKey: String): PersistentVideoStatus = database[videoAdKey] ?: PersistentVideoStatus()

    override fun save(
        videoAdKey: String,
        videoStatus: PersistentVideoStatus,
    ) {
        database[videoAdKey] = videoStatus
    }
}
