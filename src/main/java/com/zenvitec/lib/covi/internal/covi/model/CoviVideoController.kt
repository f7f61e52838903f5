/*
 * Wraps a CoviAdPlayerView as a VideoController and registers itself at construction as that
 * view's ad listener, forwarding each ad event to the VideoAdEventListener. The ready and visible
 * setters both re-run updatePlayState, so readiness and visibility changes drive automatic play
 * and pause. The ended flag, set on end and cleared on replay or start, blocks that automatic
 * logic and manual play.
 */
package com.zenvitec.lib.covi.internal.covi.model

import ad.player.CoviAdPlayerView
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker

internal class CoviVideoController(
    private val coviVideoView: CoviAdPlayerView,
    private val autoPlay: AutoPlay,
    private val listener: VideoAdEventListener,
    private val wifiStateChecker: WifiStateChecker,
): VideoController, CoviAdPlayerView.AdListener {
    /**
     * For ON_WIFI, the Wi-Fi state is read each time this property is read, so the answer can
     * change between calls.
     */
    private val isAutoPlayEnabled: Boolean
        get() = when (autoPlay) {
            AutoPlay.ENABLED -> true
            AutoPlay.DISABLED -> false
            AutoPlay.ON_WIFI -> wifiStateChecker.isWifiEnabled
        }
    private val isPlayable: Boolean
        get() = !isVideoEnded && ready && visible


    private var isVideoEnded: Boolean = false
    private var ready: Boolean = false
        set(value) {
            field = value
            updatePlayState()
        }
    private var visible: Boolean = false
        set(value) {
            field = value
            updatePlayState()
        }
    private var wasPlayingBeforeAutoPause: Boolean = false

    override fun onReadyToPlay() {
        ready = true
    }

    /**
     * The listener gets the ended flag before it is cleared, so it can tell a restart after the
     * end (true) from a normal start (false).
     */
    override fun onVideoStarted() {
        listener.onVideoStarted(isVideoEnded)
        isVideoEnded = false
    }

    override fun onResume() {
        listener.onResume()
    }

    override fun onPause() {
        listener.onPause()
    }

    /**
     * Clearing ready makes updatePlayState return early, so visibility changes do nothing until
     * onReadyToPlay fires again.
     */
    override fun onError() {
        ready = false
        wasPlayingBeforeAutoPause = false
        listener.onError()
    }

    override fun onLanding() {
        listener.onLanding()
    }

    override fun onVideoEnded() {
        isVideoEnded = true
        listener.onVideoEnded()
    }

    override fun onReplay() {
        isVideoEnded = false
        listener.onReplay()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
    }

    init {
        coviVideoView.setAdListener(this)
    }

    /**
     * Does nothing unless the video is ready, visible and not ended.
     */
    override fun play() {
        if (!isPlayable) return
        coviVideoView.resumeIfVisible()
    }

    override fun pause() {
        coviVideoView.pause()
    }

    override fun isPlaying(): Boolean = coviVideoView.isPlaying()

    override fun isVisible(): Boolean = visible

    /**
     * Marks the end both here and in the view, which stops play and updatePlayState from resuming
     * it.
     */
    override fun setPlayEnded() {
        isVideoEnded = true
        coviVideoView.setAdCompleted(true)
    }

    /**
     * Example: ready, not ended, autoplay DISABLED and playing. Hidden: it saves true and pauses.
     * Visible again: the saved true makes it play.
     */
    private fun updatePlayState() {
        if (!ready) return
        if (isVideoEnded) return
        if (visible && (wasPlayingBeforeAutoPause || isAutoPlayEnabled)) play()
        else {
            wasPlayingBeforeAutoPause = isPlaying()
            pause()
        }
    }
}
