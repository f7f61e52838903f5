/*
 * Builds a player view for an ad that CoviVideoAdService has already cached. loadView looks up the
 * VastAd by videoAdKey and, for each emitted ad, creates a new CoviAdPlayerView for the given
 * context. It configures that view and pairs it with a CoviVideoController that gets the same
 * view, autoplay setting, event listener and Wi-Fi checker.
 */
package com.zenvitec.lib.covi.internal.covi.service

import android.content.Context
import com.zenvitec.lib.covi.internal.covi.model.CoviVideoController
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single
import ad.player.CoviAdPlayerView

internal class CoviVideoViewService(private val adRepository: VastAdRepository) :
    VideoViewService<Context, CoviAdPlayerView> {

    private val mapper = Mapper()

    override fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<CoviAdPlayerView, VideoController>> {
        // An error from the repository lookup passes through unchanged, and no view is created in
        // that case.
        return adRepository.load(loadVideoViewParams.videoAdKey)
            .map {
                val videoView = CoviAdPlayerView(loadVideoViewParams.context)
                videoView.apply {
                    setVastAd(it)
                    setPlaytype(mapper.map(loadVideoViewParams.autoPlay))
                    // The view's own controls and overlay are hidden, and the view is handed to
                    // the controller created below.
                    setControlsVisible(false)
                    setOverlayVisible(false)
                }

                val controller = CoviVideoController(
                    videoView,
                    loadVideoViewParams.autoPlay,
                    loadVideoViewParams.eventListener,
                    loadVideoViewParams.wifiStateChecker
                )
                Pair(videoView, controller)
            }
    }

    companion object {
        private const val TAG = "CoviVideoAdServiceImpl"
    }
}
