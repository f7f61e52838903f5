/*
 * Thin wrapper over four use cases. Each method hands off to one use case and moves the
 * subscription onto the io scheduler, so the network work leaves the caller's thread. Only
 * sendPostback reshapes failures, passing every error through RewardErrorFactory. No observeOn is
 * applied, so callers receive results on the io thread unless they switch threads.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Sends the events of a video ad: its click (which answers the reward postback URL), the time
 * played, the reward postback and its beacons.
 */
class VideoEventDispatcher(
    private val fetchVideoUseCase: FetchVideoUseCase,
    private val fetchVideoPlayTimeUseCase: FetchVideoPlayTimeUseCase,
    private val sendPostbackUseCase: SendPostbackUseCase,
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val rewardErrorFactory: RewardErrorFactory,
) {
    /**
     * Nothing is sent until subscription; the click request then runs on an io thread.
     */
    fun requestClick(clickUrl: String): Single<VideoClickResponse> =
        fetchVideoUseCase(clickUrl).subscribeOn(Schedulers.io())

    fun sendPlayTime(url: String, body: Map<String, String>): Completable =
        fetchVideoPlayTimeUseCase(url, body).subscribeOn(Schedulers.io())

    /**
     * Every failure of the postback, network errors included, reaches subscribers only as the
     * error rewardErrorFactory creates from it.
     */
    fun sendPostback(url: String, params: Map<String, String>): Completable =
        sendPostbackUseCase(url, params)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Completable.error(rewardErrorFactory.create(it)) }

    /**
     * No error mapping here, unlike sendPostback; the use case's error reaches the subscriber as
     * it is.
     */
    fun requestEventUrl(url: String): Completable = requestEventUrlUseCase(url).subscribeOn(Schedulers.io())
}
