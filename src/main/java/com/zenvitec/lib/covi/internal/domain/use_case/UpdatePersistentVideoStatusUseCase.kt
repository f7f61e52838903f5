/*
 * Records whether an ad's video finished playing by read-modify-write: it loads the stored status
 * for the key, overwrites only its finished flag and saves the object back under the same key.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

internal class UpdatePersistentVideoStatusUseCase(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository,
) {
    fun updateVideoPlayEnded(videoAdKey: String, videoPlayEnded: Boolean) {
        val persistentVideoStatus = persistentVideoStatusRepository.load(videoAdKey)
        persistentVideoStatus.isFinished = videoPlayEnded
        persistentVideoStatusRepository.save(videoAdKey, persistentVideoStatus)
    }
}
