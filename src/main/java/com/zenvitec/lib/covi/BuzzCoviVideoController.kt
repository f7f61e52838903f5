/*
 * Exposes playback control to callers by forwarding each call to an internal VideoController, and
 * ties that controller to a video ad key. Only applyPersistentVideoStatus uses the key: it hands
 * the key and the controller to a use case.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase

public class BuzzCoviVideoController internal constructor(
    private val videoAdKey: String,
    private val videoController: VideoController,
    private val applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase,
) {
    /**
     * Passes both the stored key and this controller to the use case, so any status kept for that
     * key is applied to the same controller that play and pause act on.
     */
    public fun applyPersistentVideoStatus(): Unit =
        applyPersistentVideoStatusUseCase.execute(videoAdKey, videoController)

    public fun play(): Unit = videoController.play()

    public fun pause(): Unit = videoController.pause()

    public fun isPlaying(): Boolean = videoController.isPlaying()

    public fun onVisibilityChanged(visible: Boolean): Unit = videoController.onVisibilityChanged(visible)

    public fun isVisible(): Boolean = videoController.isVisible()
}
