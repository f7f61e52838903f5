/*
 * Restores saved playback state onto a controller. It reads the stored status for an ad key and,
 * only when that status is marked finished, puts the controller into its ended state; an
 * unfinished status leaves the controller untouched.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

internal class ApplyPersistentVideoStatusUseCase(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository,
) {
    fun execute(videoAdKey: String, videoController: VideoController) {
        val persistentVideoStatus = persistentVideoStatusRepository.load(videoAdKey)
        if (persistentVideoStatus.isFinished) {
            videoController.setPlayEnded()
        }
    }
}
