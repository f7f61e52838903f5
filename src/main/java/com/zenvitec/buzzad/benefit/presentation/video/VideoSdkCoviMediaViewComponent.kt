/*
 * Shows a BuzzCovi video player for a CreativeVideoSdkCovi and runs the click-and-reward flow
 * around its playback. updateNativeAd resets the subscriptions and the view-state subject, then
 * calls loadVideoView. loadVideoView asks BuzzCovi for a player view and controller, makes the
 * view the only child, and wires the video events. A first start triggers a click request that
 * stores reward info in viewStateSubject. Video end reads that subject until PostbackCompleted,
 * either retrying the click or sending the reward postback, while visibility, clicks and touches
 * are forwarded to the stored controller.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.media.VideoMediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.zenvitec.buzzad.benefit.presentation.video.data.model.NetworkType
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviVideoAdEventListener
import com.zenvitec.lib.covi.BuzzCoviVideoController
import com.zenvitec.lib.covi.BuzzCoviVideoViewError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class VideoSdkCoviMediaViewComponent(
    context: Context,
    creativeVideo: CreativeVideoSdkCovi,
    private val requestClickAndFetchVideoSdkItemUseCase: RequestClickAndFetchVideoSdkRewardInfoUseCase,
    private val requestRewardPostbackUseCase: RequestRewardPostbackUseCase,
    internal val videoEventListener: VideoEventListener,
) : LinearLayout(context), MediaViewComponent, VideoMediaViewComponent {

    /**
     * States held by viewStateSubject: Empty before any reward info, RewardInfoReceived with the
     * click result, and PostbackCompleted after a successful postback, which ends the subscription
     * made in onVideoEnded.
     */
    private interface ViewState
    private object Empty : ViewState
    private class RewardInfoReceived(val rewardInfo: VideoSdkCoviRewardInfo) : ViewState
    private object PostbackCompleted : ViewState

    private var nativeAd: NativeAd? = null
    private var creative = creativeVideo
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    private var videoController: BuzzCoviVideoController? = null
    /**
     * A BehaviorSubject replays its latest state to each new subscriber, so onVideoEnded sees
     * reward info fetched when the video started; updateNativeAd replaces it so a new ad starts
     * from Empty.
     */
    private var viewStateSubject = BehaviorSubject.createDefault<ViewState>(Empty)
    private val buzzCovi = BuzzCovi()

    /**
     * In onMeasure, WIDTH_FIXED gives height = width * aspectRatio; with this default a width of
     * 1000 becomes a height of 522 after toInt truncation.
     */
    private var aspectRatio = 0.5224999785423279
    private var aspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f
    /**
     * Holds the click, postback and onVideoEnded subscriptions; updateNativeAd disposes it and
     * creates a fresh one, since a disposed CompositeDisposable disposes anything added later.
     */
    private var disposables = CompositeDisposable()

    init {
        BuzzLog.d(TAG, "init()")
    }

    /**
     * Built from this view and the View scale values read at construction; setScaleValue pushes
     * later scale changes to it.
     */
    private val visibilityTracker: VisibilityTracker = createVisibilityTracker()

    private fun createVisibilityTracker(): VisibilityTracker {
        return VisibilityTracker(this, 1.0f, getScaleX(), getScaleY()).apply {
            // Each visibility change reaches applyVisibility, which does nothing until
            // loadVideoView has stored a controller.
            addOnVisibilityChangeListener { applyVisibility(it) }
        }
    }

    /**
     * Expression-bodied when, so it must stay exhaustive; a new AutoplayType constant needs a
     * branch here.
     */
    private fun toBuzzCoviAutoPlay(autoPlayType: AutoplayType) =
        when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }

    /**
     * Skips the request when the ad is already participated; on success it publishes
     * RewardInfoReceived, and on failure it reports a mapped error to videoEventListener.
     */
    internal fun requestClickAndFetchRewardInfo(nativeAd: NativeAd) {
        BuzzLog.d(TAG, "requestClickAndFetchVideoRewardInfo()")

        if (nativeAd.isParticipated()) {
            BuzzLog.d(
                TAG,
                "Already participated. The request to Click API is aborted."
            )
            return
        }

        // Application context captured for the error callback, where NetworkStatus decides which
        // network error to report.
        val context = context.applicationContext

        disposables.add(
            requestClickAndFetchVideoSdkItemUseCase
                .execute(nativeAd, creative)
                .subscribe(
                    { videoRewardInfo: VideoSdkCoviRewardInfo ->
                        BuzzLog.d(
                            TAG,
                            "requestClickAndFetchVideoRewardInfo() - onSuccess(VideoRewardInfo)"
                        )
                        viewStateSubject.onNext(RewardInfoReceived(videoRewardInfo))
                    }
                ) { e: Throwable ->
                    BuzzLog.e(
                        TAG,
                        "requestClickAndFetchVideoRewardInfo() - onError",
                        e
                    )
                    // ALREADY_PARTICIPATED click errors become AlreadyParticipated; any other
                    // failure becomes NetworkErrorOnConnected (keeping the cause) when connected,
                    // or NetworkDisconnected otherwise.
                    var videoError: VideoError? = null
                    if (e is VideoClickError &&
                        e.getErrorType()
                        == VideoClickError.ErrorType.ALREADY_PARTICIPATED
                    ) {
                        videoError = VideoError.AlreadyParticipated
                    }
                    if (videoError == null) {
                        videoError = if (NetworkStatus(context).isConnected) {
                            VideoError.NetworkErrorOnConnected(
                                NetworkType.RequestClickAndFetchVideoItem,
                                e
                            )
                        } else {
                            VideoError.NetworkDisconnected(
                                NetworkType.RequestClickAndFetchVideoItem
                            )
                        }
                    }
                    videoEventListener.onError(
                        VideoErrorMapper.transform(videoError),
                        "Error occurred while playing video"
                    )
                }
        )
    }

    /**
     * Aborts when the ad is already participated or its reward is not positive, so a reward of 0
     * sends no postback and fires no listener callback.
     */
    internal fun requestRewardPostback(nativeAd: NativeAd, videoRewardInfo: VideoSdkCoviRewardInfo) {
        BuzzLog.d(TAG, "requestRewardPostback()")

        if (nativeAd.isParticipated()) {
            BuzzLog.d(
                TAG,
                "Already participated. The request to Reward API is aborted."
            )
            return
        }

        if (nativeAd.getReward() <= 0) {
            BuzzLog.d(
                TAG,
                "Reward must be bigger than 0: but " + nativeAd.getReward() + ". The request to Reward API is aborted."
            )
            return
        }

        // Both values are forced non-null, so a missing postback URL or session id throws here;
        // onVideoEnded calls this only after rewardInfo.isValid() returns true.
        val postbackUrl = videoRewardInfo.getPostbackUrl()!!
        val sessionId = videoRewardInfo.getSessionId()!!

        disposables.add(
            requestRewardPostbackUseCase.requestRewardPostback(postbackUrl, sessionId)
                .subscribe(
                    { onRewardPostbackSuccess() }) { e: Throwable ->
                    BuzzLog.e(TAG, "requestRewardPostback() - onError()", e)
                    // RewardError is converted to a specific BuzzRewardResult; any other throwable
                    // is reported as UNKNOWN.
                    if (e is RewardError) {
                        rewardEventListener?.onFailure(
                            BuzzRewardResult
                                .getNativeAdRewardResultFromException(e)
                        )
                    } else {
                        rewardEventListener?.onFailure(BuzzRewardResult.UNKNOWN)
                    }
                }
        )
        // Runs right after subscribe returns, whatever the outcome of the request.
        rewardEventListener?.onRequested()
    }

    /**
     * Emitting PostbackCompleted completes the onVideoEnded subscription, because takeUntil passes
     * that item on and then completes.
     */
    private fun onRewardPostbackSuccess() {
        BuzzLog.d(TAG, "requestRewardPostback() - onSuccess()")
        viewStateSubject.onNext(PostbackCompleted)
        rewardEventListener?.onSuccess()
    }

    private fun applyVisibility(visible: Boolean) {
        videoController?.onVisibilityChanged(visible)
    }

    /**
     * Needs both a video ad key on the creative and a nativeAd; if either is missing it logs and
     * leaves the view empty with no controller.
     */
    private fun loadVideoView() {
        val videoAdKey = creative.getVideoAdKey()
        if (videoAdKey == null) {
            BuzzLog.e(
                TAG,
                "Creative doesn't have VideoAdKey. Video Player cannot be initialized."
            )
            return
        }

        val nativeAd = nativeAd
        if (nativeAd == null) {
            BuzzLog.e(
                TAG,
                "NativeAd is null. Video Player cannot be initialized."
            )
            return
        }

        // The application context goes to VideoLoadErrorHandler, while loadView itself receives
        // the view's own context.
        val applicationContext = this@VideoSdkCoviMediaViewComponent.context.applicationContext

        // valueOf throws IllegalArgumentException if getAutoplay returns a name that is not an
        // AutoplayType constant.
        val autoPlayType = AutoplayType.valueOf(creative.getAutoplay())
        buzzCovi.loadView(
            this.context,
            videoAdKey,
            toBuzzCoviAutoPlay(autoPlayType),
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(
                    videoView: View,
                    buzzCoviVideoController: BuzzCoviVideoController
                ) {
                    // Existing children are removed first so the player view stays the only child
                    // and fills this layout.
                    this@VideoSdkCoviMediaViewComponent.removeAllViews()
                    this@VideoSdkCoviMediaViewComponent.addView(
                        videoView,
                        LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // An already participated ad restores the player's persisted status; the
                    // controller is stored last, so visibility changes and clicks reach it only
                    // once the view is attached.
                    if (nativeAd.isParticipated()) {
                        buzzCoviVideoController.applyPersistentVideoStatus()
                    }
                    videoController = buzzCoviVideoController
                }

                override fun onError(videoAdError: BuzzCoviVideoViewError) {
                    BuzzLog.e(TAG, "Error is occurred while preparing video player: ${videoAdError.message}")
                }
            },
            object : BuzzCoviVideoAdEventListener {
                // The reward info is fetched only on a fresh start; a start after the video has
                // ended skips the click request but still notifies the listener.
                override fun onVideoStarted(wasVideoEnded: Boolean) {
                    if (!wasVideoEnded) {
                        requestClickAndFetchRewardInfo(nativeAd)
                    }
                    videoEventListener.onVideoStarted()
                }

                override fun onLanding() {
                    videoEventListener.onLanding()
                }

                override fun onError() {
                    videoEventListener.onError(
                        VideoErrorStatus.PLAY_ERROR_UNKNOWN,
                        "Error occurred while playing video"
                    )
                }

                // The subject delivers its current state at once and keeps delivering later ones.
                // If the state is Empty, a click request is made, and the RewardInfoReceived it
                // later emits lets this same subscription send the postback. Invalid info triggers
                // a new click request, and PostbackCompleted ends the subscription. Each end event
                // adds another subscription, and nativeAd is the one captured when the view was
                // loaded.
                override fun onVideoEnded() {
                    viewStateSubject
                        .takeUntil { it is PostbackCompleted }
                        .subscribe({ viewState ->
                            when (viewState) {
                                is Empty -> {
                                    BuzzLog.d(
                                        TAG,
                                        "Video is ended but VideoRewardInfo is not found. Try to request click to get it."
                                    )
                                    requestClickAndFetchRewardInfo(nativeAd)
                                }
                                is RewardInfoReceived -> {
                                    if (viewState.rewardInfo.isValid()) {
                                        requestRewardPostback(
                                            nativeAd,
                                            viewState.rewardInfo
                                        )
                                    } else {
                                        BuzzLog.e(
                                            TAG,
                                            "The VideoRewardInfo is invalid. Try to request click to get new one."
                                        )
                                        requestClickAndFetchRewardInfo(nativeAd)
                                    }
                                }
                            }
                        }) { e ->
                            BuzzLog.e(TAG, "videoRewardInfoSubject - onError", e)
                        }
                        .let { disposables.add(it) }
                    videoEventListener.onVideoEnded()
                }

                override fun onPause() {
                    videoEventListener.onPause()
                }

                override fun onResume() {
                    videoEventListener.onResume()
                }

                override fun onReplay() {
                    videoEventListener.onReplay()
                }
            },
            VideoLoadErrorHandler(applicationContext)
        )
    }

    /**
     * Always notifies the reward listener; playback is started only when landing is required and a
     * controller exists.
     */
    fun click(landingRequired: Boolean) {
        rewardEventListener?.onClicked()
        if (landingRequired) {
            videoController?.play()
        }
    }

    override fun onClicked(landingRequired: Boolean) {
        click(landingRequired)
    }

    /**
     * Touches are taken from children while the loaded controller reports itself not visible;
     * before loading, the default LinearLayout behaviour applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return videoController?.let {
            !it.isVisible()
        } ?: super.onInterceptTouchEvent(ev)
    }

    /**
     * With HEIGHT_FIXED, a height of 400 and an aspect ratio of 0.5, the width becomes 200, and
     * both sizes are forced with EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        if (aspectRatio > 0) {
            if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                height = (width * aspectRatio).toInt()
            } else if (MediaViewComponent.AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                width = (height * aspectRatio).toInt()
            }
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            // A zero or negative aspect ratio leaves the parent's measure specs untouched.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    /**
     * No requestLayout here, so a new type takes effect on the next layout pass.
     */
    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        this.aspectRatioType = aspectRatioType
    }

    /**
     * The values are stored and passed on to the visibility tracker so its visibility checks use
     * the new scale.
     */
    override fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    /**
     * An equal creative changes nothing. A different one drops the controller and views without
     * reloading, because loading happens in updateNativeAd, so the creative must be updated before
     * the ad for the new video to appear.
     */
    override fun updateCreative(creative: CreativeVideoSdkCovi) {
        if (this.creative == creative) {
            return
        }
        this.creative = creative

        videoController = null
        removeAllViews()
    }

    /**
     * Disposing cancels pending click and postback requests and any onVideoEnded subscriptions
     * from the previous ad before the player is reloaded.
     */
    override fun updateNativeAd(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd

        disposables.dispose()
        disposables = CompositeDisposable()

        // A fresh subject keeps reward info from the previous ad from triggering a postback for
        // the new one.
        viewStateSubject = BehaviorSubject.createDefault<ViewState>(Empty)

        loadVideoView()
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    /**
     * The video player draws all media, so there is no image to load; autoplay comes from
     * creative.getAutoplay instead of these setters.
     */
    override fun loadMediaImage(imageUrl: String?) {
        // Do nothing
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
        // Do nothing
    }

    override fun updateVideoUiConfig(videoUIConfig: VideoUIConfig) {
        // Do nothing
    }

    override fun setAutoPlayEnabled(enabled: Boolean) {
        // Do nothing
    }

    companion object {
        /**
         * Log tag used by every BuzzLog call in this class.
         */
        private const val TAG = "VideoSdkMediaViewComponent"
    }
}
