/*
 * Shows one VAST video ad inside a RelativeLayout: each attach builds an ExoPlayer and its overlay
 * controls, and each detach releases both. Player callbacks feed handlePlayerStateChanged and
 * handleIsPlayingChanged, which drive a small buffering state machine, the end screen and the
 * AdListener callbacks. A 200 ms background timer checks on-screen visibility and finishes
 * buffering cycles, posting view and player work to the main looper. Quartile URLs are sent from
 * PlayerMessages scheduled at their offsets, and impressions from the first rendered frame or the
 * start message. CYLALIX events go through an ad session that is created only when the ad carries
 * a verification URL.
 */
package ad.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import vast.VastAd

import com.iab.omid.library.stub.adsession.AdEvents
import com.iab.omid.library.stub.adsession.AdSession
import com.iab.omid.library.stub.adsession.CreativeType
import com.iab.omid.library.stub.adsession.media.InteractionType
import com.iab.omid.library.stub.adsession.media.MediaEvents
import com.iab.omid.library.stub.adsession.media.Position
import com.iab.omid.library.stub.adsession.media.VastProperties

import ixmelio.OmidSessionFactory

import vast.R

import java.io.IOException
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Hosts the inflated player layout as a child and observes the host activity's lifecycle while
 * attached. setVastAd, setPlaytype, setControlsVisible and setOverlayVisible are read during
 * onAttachedToWindow, so they take effect on the next attach.
 */
class CoviAdPlayerView : RelativeLayout, DefaultLifecycleObserver {

    companion object {}

    // 영상 재생 상태 구분
    enum class VideoPlayState {
        /**
         * NONE holds until the first startPlayback. startPlayback sets STARTED, and a resume after
         * PAUSE or ERROR sets RESUME. Pause paths set PAUSE, and handlePlayerError sets ERROR.
         */
        NONE,
        STARTED,
        PAUSE,
        RESUME,
        ENDED,
        ERROR
    }

    // 광고 상호작용을 전달받기 위한 콜백
    interface AdListener {
        /**
         * onVideoStarted fires once per view instance, on the first startPlayback, and replays do
         * not repeat it. onBufferingStart and onBufferingEnd have empty defaults, so implementers
         * may omit them.
         */
        fun onVideoStarted()
        fun onVideoEnded()
        fun onError()
        fun onLanding()
        fun onBufferingEnd() {}
        fun onBufferingStart() {}
        fun onReplay()
        fun onPause()
        fun onResume()
        fun onReadyToPlay()
    }

    // CTA 등 응답이 필요 없는 네트워크 요청을 위한 콜백
    private class NoopCallback : Callback {
        /**
         * Both callbacks discard the result, so failed click-tracking requests are neither logged
         * nor retried.
         */
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {}
    }

    /**
     * One client serves click, impression and quartile requests. enqueue runs their callbacks on
     * OkHttp worker threads, not on the main thread.
     */
    private val httpClient = OkHttpClient()

    // dp 단위를 픽셀로 변환한 값
    private var margin2Dp = 0
    /**
     * These pixel sizes stay 0 until onAttachedToWindow converts them. The create* view builders
     * must therefore run after that point, as buildViews does.
     */
    private var margin3Dp = 0
    private var margin4Dp = 0
    private var margin5Dp = 0
    private var paddingSmall = 0
    private var margin8Dp = 0
    private var margin12Dp = 0
    private var margin24Dp = 0
    private var margin25Dp = 0

    private var buttonSize30Dp = 0
    private var ctaHeight32Dp = 0
    private var height34Dp = 0
    private var height38Dp = 0
    private var height42Dp = 0
    private var height45Dp = 0
    private var spacing72Dp = 0
    private var ctaWidth80Dp = 0
    private var overlaySize96Dp = 0
    private var height120Dp = 0

    // 윈도우에 붙어 있는지 여부

    private var attached = false
    // 최초 재생 여부 추적
    private var startCount = 0
    /**
     * replayVideo clears videoStarted so that the replayed start counts as a fresh STARTED.
     * startCount is reset only in init, which keeps onVideoStarted to a single call.
     */
    private var videoStarted = false
    /**
     * Mirrors onIsPlayingChanged. checkPlayerVisibility pauses on scroll-out only when this is
     * true.
     */
    private var playing = false
    /**
     * Blocks host pause and resume handling. Together with adCompleted, it makes the next attach
     * show the end screen instead of playing.
     */
    private var videoEnded = false
    // 리스너 중복 등록 방지
    private var listenersRegistered = false
    // 재사용 시 중복 SourceBuilder를 방지하기 위한 플래그
    private var sourceBuilt = false
    private var videoPlayState = VideoPlayState.NONE
    /**
     * Created in createExoPlayer during attach and released on detach. Touching it before the
     * first attach throws UninitializedPropertyAccessException.
     */
    internal lateinit var exoPlayer: SimpleExoPlayer

    internal lateinit var playerView: PlayerView

    // 디버그 로그 플래그
    private var debugLogging = false
    private var volume = 0.0f
    private var showNetworkLog = false
    private var logEnabled = false
    private var mediaEventsLogEnabled = false
    private lateinit var playButton: ViewGroup
    private lateinit var pauseButton: ViewGroup
    private lateinit var volumeOnOffButton: ImageButton
    private lateinit var videoDurationView: ViewGroup
    private lateinit var endScreenView: View
    private lateinit var logoButton: ImageButton

    /**
     * Must be set through setVastAd before attach, because onAttachedToWindow reads it on its
     * first line.
     */
    internal lateinit var vastAd: VastAd
    /**
     * Ad length in whole seconds, taken from the creative and used for the countdown in
     * updateVideoTime.
     */
    private var durationSec = 0

    private var bufferingLogEnabled = false
    /**
     * Last state from the player listener, using the codes named in describePlaybackState. It
     * starts at STATE_IDLE, so isPlaybackReady is false until STATE_READY arrives.
     */
    private var playbackState = Player.STATE_IDLE
    /**
     * Limits onReadyToPlay to the first STATE_READY. It is reset to 0 on every attach and after
     * each player error, so either one makes the next READY report again.
     */
    private var readyCount = 0

    // 광고 재생 완료 여부 추적
    private var adCompleted = false
    /**
     * replayVideo sets this for 3 seconds, so repeated taps inside that window start only one
     * replay. The reset runs on a Timer thread.
     */
    private var replayPending = false
    /**
     * Buffering cycle: 0 is idle, 1 means the player reported STATE_BUFFERING, 2 means playback stopped
     * and buffering start was reported, and 3 means the player is ready again. The progress timer
     * then restores the controls and returns this to 0. Ready in state 1 returns it to 0 at once.
     */
    private var bufferState = 0
    /**
     * Created only when hasCta is true, and every access to it is guarded by hasCta.
     */
    private lateinit var ctaButton: View
    private var hasCta = false
    // 재생 타입: atp이면 자동 재생, 그 외에는 재생 버튼을 표시한다.
    private var playtype = "atp"
    /**
     * Set only when CYLALIX is active at build time, and handed on by setupAdSession.
     */
    private var playerRootView: View? = null
    private lateinit var videoTimeTextView: TextView
    private var adSession: AdSession? = null
    private var progressTimer: Timer? = null
    private var mediaEvents: MediaEvents? = null
    private var enablePlay = false
    private var adEvents: AdEvents? = null
    private lateinit var videoPlayerListener: Player.Listener
    /**
     * onAttachedToWindow turns this on when the verification URL is non-empty, and replayVideo
     * turns it off. Callers check it before sending each CYLALIX event.
     */
    private var activeCylalix = false
    private lateinit var videoEventListener: Player.Listener
    private var fixedAspect = false
    /**
     * sendImpressionTracking sets this once any impression entry is sent. replayVideo clears it so
     * that the replay may send impressions again.
     */
    private var isSentImpressionLog = false
    /**
     * Keeps adEvents.loaded to one call per view instance. Nothing clears it.
     */
    private var loadedSent = false
    private var adListener: AdListener? = null
    /**
     * Starts true, and mute() runs on every attach, so playback begins silent after each attach.
     * toggleMute flips it.
     */
    private var muted = true
    /**
     * When false, checkPlayerVisibility skips the visibility test and sets enablePlay to true, so
     * play no longer depends on the view being on screen.
     */
    private var autoPlay = true
    private var controlsVisible = true
    private var overlayVisible = true
    /**
     * Filled once in init from the display metrics. checkPlayerVisibility compares the view's
     * screen top against its y.
     */
    private val screenSize = Point()
    /**
     * Holds the pending PlayerMessage for each tracking event, keyed by event name. resetMessages
     * may add further keys from the creative's trackEvents (all but imp). createTrackingMessages
     * then schedules a message for every key, so every key needs a list in trackEvents.
     */
    private val messageMap = mutableMapOf<String, PlayerMessage?> (
        "start" to null,
        "qtr1" to null,
        "qtr2" to null,
        "qtr3" to null,
        "qtr4" to null
    )
    /**
     * updateVideoTime re-posts this every 200 ms while the player state is neither STATE_IDLE nor STATE_ENDED. Each
     * state change calls updateVideoTime, which restarts the loop.
     */
    private var progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateVideoTime()
        }
    }

    // Context만으로 생성하는 생성자
    constructor(context: Context) : super(context) {
        // Only listeners and screen size are prepared here. The player and views wait for
        // onAttachedToWindow, since they need vastAd.
        init(context)
    }

    /**
     * Launches an ACTION_VIEW intent for the privacy page when the logo button is tapped.
     */
    private fun openPrivacyPolicy() {
        val privacyIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://files.example/info/privacy.html")
        )
        ContextCompat.startActivity(context, privacyIntent, null)
    }

    /**
     * Does nothing when there is no clickThrough URL. Otherwise it notifies the listener and fires
     * every non-blank click-tracking URL without waiting for replies. It then reports a CLICK
     * interaction when CYLALIX is active and opens clickThrough in a viewer activity.
     */
    private fun openLandingPage() {
        if (!hasCta) return
        adListener?.onLanding()

        for (url in vastAd.creative.videoClicks.clickTrackings) {
            if (!url.isBlank()) {
                val landingUrlRequest: Request = Request.Builder().url(url).build()
                httpClient.newCall(landingUrlRequest).enqueue(NoopCallback())
            }
        }

        if (activeCylalix) mediaEvents?.adUserInteraction(InteractionType.CLICK)
        val landingUrl: String = vastAd.creative.videoClicks.clickThrough
        val landingIntent = Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl))
        ContextCompat.startActivity(context, landingIntent, null)

    }

    /**
     * Bound to the pause overlay. A tap restarts the player and hides the overlay, but only while
     * enablePlay is true.
     */
    private fun resumePlayback() {
        if(enablePlay) {
            startPlayback()
            pauseButton.setVisibility(View.GONE)
        }
    }

    /**
     * Bound to the play overlay and also used by resumeIfVisible. Once playback is requested it
     * hides both overlays, and it does nothing while enablePlay is false.
     */
    private fun playFromUser() {
        if (enablePlay) {
            startPlayback()
            playButton.setVisibility(View.GONE)
            pauseButton.setVisibility(View.GONE)
        }
    }

    /**
     * Restarts the ad from position 0. Tracking messages are rebuilt after vastAd.reset, so each
     * event gets a fresh PlayerMessage. Clearing videoStarted makes startPlayback mark STARTED
     * again without a second onVideoStarted. The progress timer restarts because handleVideoEnded
     * stopped it, and the CTA stays hidden until updateVideoTime shows it again after 3 seconds.
     */
    private fun replayVideo() {
        if (replayPending) return
        replayPending = true
        // The Timer's own thread clears the guard 3000 ms later, whether or not the replay
        // succeeded.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                replayPending = false
            }
        }, 3_000L)
        // CYLALIX events stay off for the replayed pass until the next attach sets activeCylalix
        // again.
        activeCylalix = false
        adListener?.onReplay()
        videoStarted = false
        isSentImpressionLog = false
        // The order matters: reset the ad data, drop the old message references, then schedule new
        // messages before seeking and playing.
        vastAd.reset()
        resetMessages()
        createTrackingMessages()
        exoPlayer.seekTo(0L)
        startPlayback()
        videoEnded = false
        startProgressTimer()
        if (hasCta) {
            ctaButton.setVisibility(View.GONE)
        }
        showVideoControls()
    }

    private fun toggleMute() {
        muted = !muted
        if (muted) {
            mute()
        } else {
            unmute()
        }
    }

    fun isPlaying() = playing

    /**
     * True only while the player's latest reported state is STATE_READY. Buffering, idle and ended
     * all make it false.
     */
    fun isPlaybackReady() = playbackState == Player.STATE_READY

    fun muteForHost() {
        mute()
    }

    fun pause() {
        pausePlayback()
    }

    /**
     * Entry point for a host that knows the view is visible; with autoPlay off, it first allows
     * play. An ended ad restarts through playFromUser when the player still reports READY, and
     * through replayVideo otherwise. A running ad is resumed only when READY.
     */
    fun resumeIfVisible() {
        if (!autoPlay) enablePlay = true
        if (videoEnded || adCompleted) {
            if (isPlaybackReady()) {
                playFromUser()
            } else {
                replayVideo()
            }
        } else {
            if (isPlaybackReady()) {
                playFromUser()
            }
        }
    }

    /**
     * On host pause the view is muted whenever it is attached. An ended ad is not paused, since
     * there is nothing to pause.
     */
    private fun handleHostPause() {
        if(!attached) return
        muteForHost()
        if(videoEnded) return
        pausePlayback()
    }

    /**
     * On host resume, play is allowed and refreshControls restarts or offers playback. The next
     * visibility check may take the permission back.
     */
    private fun handleHostResume() {
        if (!attached || videoEnded) return
        enablePlay = true
        refreshControls()
    }

    /**
     * listenersRegistered stops the two listeners from being added twice to the same player across
     * repeated calls.
     */
    private fun registerPlayerListeners() {
        if (listenersRegistered) return
        exoPlayer.addListener(videoPlayerListener)
        exoPlayer.addListener(videoEventListener)
        listenersRegistered = true
    }

    /**
     * Runs on detach before the player is released. It clears the flag so the next attach
     * registers on the new player.
     */
    private fun unregisterPlayerListeners() {
        exoPlayer.removeListener(videoPlayerListener)
        exoPlayer.removeListener(videoEventListener)
        listenersRegistered = false
    }

    /**
     * Buffering cycle step 0 to 1. Further STATE_BUFFERING reports during a cycle are ignored.
     */
    private fun markBufferingStart() {
        if (bufferState != 0) return
        if (bufferingLogEnabled) Log.d("CoviAdPlayerView", "버퍼링 시작, enablePlay = $enablePlay")
        bufferState = 1
    }

    /**
     * Builds a progressive single-file source over HTTP, with the app package name as the user
     * agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(context.packageName)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * On STATE_ENDED: marks the ad complete, swaps to the end screen, stops the visibility timer
     * and notifies the listener. When CYLALIX is active it also reports completion.
     */
    private fun handleVideoEnded() {
        videoEnded = true
        adCompleted = true
        showEndScreen()
        stopProgressTimer()
        adListener?.onVideoEnded()
        if (activeCylalix) completeCylalix()
    }

    /**
     * The first READY after an attach or an error notifies onReadyToPlay, and once per view it
     * sends the CYLALIX loaded event. It then advances the buffering cycle: a paused cycle (2)
     * moves to 3 and checkPlayerVisibility runs at once, while an unpaused cycle (1) returns to 0.
     */
    private fun handlePlaybackReady() {
        if(readyCount == 0) {
            adListener?.onReadyToPlay()
            readyCount++
            if (activeCylalix) notifyAdLoaded()
        }
        // Autoplay ads hide the play overlay once the player is ready.
        if (playtype == "atp" && autoPlay) playButton.setVisibility(View.GONE)
        if (bufferState == 2) {
            if (bufferingLogEnabled) Log.d("CoviAdPlayerView", "Buffering has ended. enablePlay = $enablePlay")
            if (activeCylalix) mediaEvents?.bufferFinish()
            bufferState = 3
            checkPlayerVisibility()
        } else if (bufferState == 1) {
            // Buffering ended without stopping playback, as on the initial load.
            bufferState = 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // CYLALIX is enabled only when the ad carries a verification resource URL. This must be
        // decided before buildViews, which keeps playerRootView only while active.
        if (vastAd.verification.url().length > 0) activeCylalix = true
        if (debugLogging) Log.d("CoviAdPlayerView", "onAttachedToWindow() called")
        attached = true
        // The dp values are converted here, not in init, and must be ready before buildViews
        // creates the controls.
        margin2Dp = dpToPx(2)
        margin3Dp = dpToPx(3)
        margin4Dp = dpToPx(4)
        margin5Dp = dpToPx(5)
        paddingSmall = dpToPx(6)
        margin8Dp = dpToPx(8)
        margin12Dp = dpToPx(12)
        margin24Dp = dpToPx(24)
        margin25Dp = dpToPx(25)
        buttonSize30Dp = dpToPx(30)
        ctaHeight32Dp = dpToPx(32)
        height34Dp = dpToPx(34)
        height38Dp = dpToPx(38)
        height42Dp = dpToPx(42)
        height45Dp = dpToPx(45)
        spacing72Dp = dpToPx(72)
        ctaWidth80Dp = dpToPx(80)
        overlaySize96Dp = dpToPx(96)
        height120Dp = dpToPx(120)
        readyCount = 0
        // createExoPlayer must come before buildViews, because buildViews binds exoPlayer to the
        // PlayerView.
        createExoPlayer()
        registerPlayerListeners()
        // hasCta must be known before buildViews, which uses it to decide whether to create CTA
        // buttons.
        hasCta = !vastAd.creative.videoClicks.clickThrough.isBlank()
        buildViews()
        // The host activity's pause and resume reach onPause/onResume while the view is attached.
        getAppCompatActivity().lifecycle.addObserver(this)
        // mute sets the icon on volumeOnOffButton, so it can only run after buildViews has created
        // that button.
        mute()
        // An ad that has already finished, after its end state or setAdCompleted(true), reopens on
        // its end screen. With an end image there is no replay overlay, so the listeners are
        // removed and no further player events reach the view.
        if (videoEnded || adCompleted) {
            if(!vastAd.extension.endImageUrl.isBlank()) {
                exoPlayer.removeListener(videoPlayerListener)
                exoPlayer.removeListener(videoEventListener)
            }
            playButton.setVisibility(View.GONE)
            pauseVideo()
            showEndScreen()
        } else {
            // The CYLALIX session is opened before tracking messages are scheduled, so their start
            // event finds mediaEvents set. Autoplay ads start here only if enablePlay is already
            // true; otherwise the timer's visibility check starts them.
            if(activeCylalix) {
                Log.i("CoviAdPlayerView", "CYLALIX Active")
                setupAdSession()
            }
            startProgressTimer()
            resetMessages()
            createTrackingMessages()
            if(playtype == "atp" && enablePlay) startPlayback()
        }
    }

    /**
     * Only click-to-play (ctp) ads react. Rotation pauses them, and in portrait the play overlay
     * replaces the pause overlay. Autoplay ads keep running.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (playtype == "ctp") {
                pauseVideo()
                pauseButton.setVisibility(View.GONE)
                playButton.setVisibility(View.VISIBLE)
            }
        } else {
            if (playtype == "ctp") {
                pauseVideo()
            }
        }
    }

    /**
     * Teardown mirrors attach: stop the timer, detach the listeners, cancel pending tracking
     * messages, then release the player. Clearing sourceBuilt makes the next attach create a new
     * player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        getAppCompatActivity().lifecycle.removeObserver(this)
        stopProgressTimer()

        unregisterPlayerListeners()
        cancelMessages()
        exoPlayer.release()
        sourceBuilt = false
        // The views buildViews added are bound to the released player; the next attach builds
        // them again.
        removeAllViews()

        if (debugLogging) Log.d("CoviAdPlayerView", "onDetachedFromWindow() called")
        // A replay clears activeCylalix, but the session it started still has to be finished.
        if (adSession != null) releaseCylalixSession()
    }

    /**
     * When fixedAspect is true, the height follows the creative's aspect ratio. For example, a
     * measured width of 1080 with a 1920x1080 creative gives 1080/1920*1080 = 607.5, truncated to
     * 607. The value is written into layoutParams, so it applies on the next layout pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 원본 영상 비율에 맞춰 높이를 정한다.
        if(fixedAspect) {
            val origWidth = vastAd.creative.mediaFile.width
            val origHeight = vastAd.creative.mediaFile.height
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width.toFloat() / origWidth * origHeight).toInt()
            layoutParams.height = height
        }
    }

    /**
     * Delivered only while attached, because the observer is added on attach and removed on
     * detach.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (debugLogging) Log.d("CoviAdPlayerView", "onPause() called with: owner = [$owner]")
        handleHostPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (debugLogging) Log.d("CoviAdPlayerView", "onResume() called with: owner = [$owner]")
        handleHostResume()
    }

    /**
     * The end screen covers the video. The countdown and volume button are hidden with it, and
     * showVideoControls restores them.
     */
    private fun showEndScreen() {
        endScreenView.setVisibility(View.VISIBLE)
        videoDurationView.setVisibility(View.GONE)
        volumeOnOffButton.setVisibility(View.GONE)
    }

    /**
     * kotlin.concurrent.timer runs the block on a background Timer thread every 200 ms after a 200
     * ms delay. That is why both callees post view and player work to the main looper.
     */
    private fun startProgressTimer() {
        progressTimer = null
        progressTimer = timer(initialDelay = 200L, period = 200L) {
            checkPlayerVisibility()
            handleBufferingState()
        }
    }

    /**
     * The countdown shows remaining seconds rounded up. For a 15 s ad at 14,200 ms, 15000 + 999 -
     * 14200 = 1799, so 1 is shown. At 15,000 ms the value is 999, so 0 is shown and the countdown
     * is hidden.
     */
    private fun updateVideoTime() {
        val durationMs = (durationSec * 1000).toLong()
        val currentMs = exoPlayer.currentPosition
        val remainingMs = durationMs + 999 - currentMs
        videoTimeTextView.setText((remainingMs / 1000).toString())
        // The CTA appears once playback reaches 3 seconds and stays until a replay hides it.
        if (hasCta && currentMs >= 3000) {
            if (ctaButton.visibility == View.GONE) ctaButton.setVisibility(View.VISIBLE)
        }
        if (remainingMs / 1000 < 1) videoDurationView.setVisibility(View.GONE)
        // Removing any pending post first keeps a single loop alive, even though every state
        // change also calls this method.
        playerView.removeCallbacks(progressRunnable)
        val state = exoPlayer.playbackState
        // 대기(1)나 종료(4) 상태가 아니면 계속 갱신
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            playerView.postDelayed(progressRunnable, 200L)
        }
    }

    /**
     * Decides from the view's place on screen whether play is allowed, and acts only when that
     * answer changes.
     */
    private fun checkPlayerVisibility() {
        if(!autoPlay) {
            enablePlay = true
            return
        }
        val location = getScreenLocation(this)
        val globalRect = Rect()
        getGlobalVisibleRect(globalRect)
        // The rect's top and left are replaced with the on-screen location. The test passes when
        // any row of the view lies between 0 and the screen height. For example, top 2000 and
        // height 608 on a 2340 px screen give bottom 2608 >= 0 and 2000 <= 2340.
        globalRect.top = location.y
        globalRect.left = location.x
        val globalRectTop = globalRect.top
        val globalRectBottom = globalRectTop + height
        val isGlobalRectVisible = globalRectBottom >= 0 && globalRect.top <= screenSize.y
        var displayArea = width * height
        // A zero-size view is treated as area 1 so that the division below never divides by zero.
        if (displayArea == 0) displayArea = 1
        val localRect = Rect()
        getLocalVisibleRect(localRect)
        val visibleArea = localRect.width() * localRect.height()
        // Integer division makes the result 100 only when the visible rect covers the whole view,
        // and 0 otherwise. A 1080x608 view showing 1080x300 gives 324000 / 656640 = 0, so play
        // requires full visibility.
        val visiblePercent = visibleArea / displayArea * 100
        val globalDisplayArea = globalRect.width() * globalRect.height() / displayArea
        val isGlobalRectFull = visiblePercent >= 100
        val drawingRect = Rect()
        getDrawingRect(drawingRect)
        val newEnablePlay = isGlobalRectVisible && isGlobalRectFull
        // Runs only when enablePlay changes. The reaction is posted to the main looper because
        // this method is called from the timer thread.
        if (newEnablePlay != enablePlay) {
            enablePlay = newEnablePlay
            Handler(Looper.getMainLooper()).post {
                val state = exoPlayer.playbackState
                if (enablePlay) {
                    when (state) {
                        // IDLE or BUFFERING set enablePlay back to false, so the next timer tick
                        // sees a change again and retries.
                        Player.STATE_IDLE -> enablePlay = false
                        Player.STATE_BUFFERING -> enablePlay = false
                        Player.STATE_READY -> {
                            pauseButton.setVisibility(View.GONE)
                            if (playtype == "atp") startPlayback() else playButton.setVisibility(View.VISIBLE)
                        }

                        Player.STATE_ENDED -> {
                            playButton.setVisibility(View.GONE)
                            pauseButton.setVisibility(View.GONE)
                            enablePlay = false
                        }
                    }
                } else {
                    // When the view scrolls out while playing, playback pauses and the pause
                    // overlay appears so a tap can resume.
                    if(playing) {
                        videoPlayState = VideoPlayState.PAUSE
                        pauseVideo()
                        playButton.setVisibility(View.GONE)
                        pauseButton.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Last step of a buffering cycle. Once play is allowed and the player is ready again (state
     * 3), the controls are restored on the main thread and the cycle returns to 0. Called from the
     * timer thread.
     */
    private fun handleBufferingState() {
        if (!enablePlay) return
        if (bufferState != 3) return
        Handler(Looper.getMainLooper()).post {
            if (exoPlayer.playbackState == Player.STATE_READY) {
                pauseButton.setVisibility(View.GONE)
                if (autoPlay) {
                    if (playtype == "atp") startPlayback() else playButton.setVisibility(View.VISIBLE)
                } else {
                    playButton.setVisibility(View.VISIBLE)
                }
            }
            adListener?.onBufferingEnd()
        }
        if (bufferingLogEnabled) Log.d("CoviAdPlayerView", "buffering 종료")
        // The reset happens here on the timer thread, before the posted block runs.
        bufferState = 0
    }

    private fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * Setting playWhenReady starts or resumes the player. The first call for the view, or the
     * first after a replay, marks STARTED. Later calls mark RESUME and call onResume only when the
     * last state was PAUSE or ERROR, so repeated calls while playing do not notify.
     */
    private fun startPlayback() {
            exoPlayer.playWhenReady = true
            if (!videoStarted) {
                videoStarted = true
                if (startCount == 0) {
                    startCount++
                    adListener?.onVideoStarted()
                }
                videoPlayState = VideoPlayState.STARTED
            } else {
                if (bufferingLogEnabled) {
                Log.d("CoviAdPlayerView", "prevVideoPlayState = ${describeVideoPlayState(videoPlayState)}")
                Log.d("CoviAdPlayerView", "playbackState = ${describePlaybackState(exoPlayer.playbackState)}")
                }
                // Only a resume after PAUSE or ERROR notifies the listener. The CYLALIX resume is
                // skipped while a buffering cycle is in progress.
                if (videoPlayState in arrayListOf(VideoPlayState.PAUSE, VideoPlayState.ERROR)) {
                    videoPlayState = VideoPlayState.RESUME
                    adListener?.onResume()
                    if (activeCylalix && bufferState == 0) resumeCylalix()
                }
            }
        }

    /**
     * Resetting readyCount lets the next STATE_READY report onReadyToPlay again. ERROR also lets
     * the following startPlayback report a resume.
     */
    private fun handlePlayerError() {
        videoPlayState = VideoPlayState.ERROR
        adListener?.onError()
        readyCount = 0
    }

    /**
     * updateVideoTime runs first and restarts the 200 ms countdown loop; it reads the state from
     * the player itself. The when then routes READY, ENDED and BUFFERING to their handlers.
     */
    private fun handlePlayerStateChanged(playbackState: Int) {
        updateVideoTime()
        this.playbackState = playbackState
        when (playbackState) {
            Player.STATE_READY -> handlePlaybackReady()
            Player.STATE_ENDED -> handleVideoEnded()
            Player.STATE_BUFFERING -> markBufferingStart()
            else -> {}
        }
    }
    /**
     * Buffering cycle step 1 to 2. When playback actually stops during buffering, it reports
     * buffering start to the listener and CYLALIX, then pauses. bufferState is still 1 during
     * pausePlayback, so pauseVideo skips the CYLALIX pause event.
     */
    private fun handleIsPlayingChanged(isPlaying: Boolean) {
        playing = isPlaying
        if (logEnabled) Log.d("CoviAdPlayerView", "onIsPlayingChanged() called with: isPlaying = [$isPlaying]")
        if (!isPlaying && bufferState == 1) {
            if (bufferingLogEnabled) Log.d("CoviAdPlayerView", "buffering 시작")
            adListener?.onBufferingStart()
            if (activeCylalix) mediaEvents?.bufferStart()
            pausePlayback()
            bufferState = 2
        }
    }

    /**
     * The first rendered frame sends the impression only when play is allowed and none has been
     * sent yet. Otherwise the start tracking message sends it.
     */
    private fun handleRenderedFirstFrame() {
        if (logEnabled) Log.d("CoviAdPlayerView", "onRenderedFirstFrame() called")
        if (enablePlay) if (!isSentImpressionLog) sendImpressionTracking()

    }

    /**
     * Ignored before the first start. Otherwise it marks PAUSE, and only when the player is READY
     * or BUFFERING does it pause and show the pause overlay. In IDLE or ENDED the pause overlay
     * stays hidden.
     */
    private fun pausePlayback() {
        if(startCount == 0) return
        videoPlayState = VideoPlayState.PAUSE
        pauseButton.setVisibility(View.GONE)
        val state = exoPlayer.playbackState
        if (state == Player.STATE_READY || state == Player.STATE_BUFFERING) {
            pauseVideo()
            pauseButton.setVisibility(View.VISIBLE)
            playButton.setVisibility(View.GONE)
        }
    }

    /**
     * Low-level pause used by every pause path. It calls onPause each time, even when the player
     * is already paused.
     */
    private fun pauseVideo() {
        adListener?.onPause()
        exoPlayer.playWhenReady = false
        if (activeCylalix) {
            if (mediaEventsLogEnabled) Log.d("CoviAdPlayerView", "mediaEvents?.pause() called")
            // The CYLALIX call is skipped unless bufferState is 0, that is, outside a buffering
            // cycle.
            if (bufferState == 0) mediaEvents?.pause()
        }
    }

    private fun resumeCylalix() {
        if (mediaEventsLogEnabled) Log.d("CoviAdPlayerView", "resumeCylalix() called")
        mediaEvents?.resume()
    }

    private fun completeCylalix() {
        if (mediaEventsLogEnabled) Log.d("CoviAdPlayerView", "mediaEvents?.complete() called")
        mediaEvents?.complete()
    }

    /**
     * Reports loaded with non-skippable, standalone properties. loadedSent keeps this to once per
     * view.
     */
    private fun notifyAdLoaded() {
        if (!loadedSent) {
            val vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
            if (mediaEventsLogEnabled) Log.d("CoviAdPlayerView", "adEvents.loaded() VastProperties = [$vastProperties]")
            adEvents?.loaded(vastProperties)
            loadedSent = true
        }
    }

    /**
     * The event handles are cleared before the session finishes, so no further events are sent
     * through it.
     */
    private fun releaseCylalixSession() {
        adEvents = null
        mediaEvents = null
        adSession?.finish()
        adSession = null
    }

    /**
     * While muted the button shows the unmute icon, that is, the icon shows what a tap will do.
     */
    private fun mute() {
        muted = true
        exoPlayer.setVolume(0.0f)
        volumeOnOffButton.setImageResource(R.drawable.unmute_96x96)
        if (debugLogging) Log.d("CoviAdPlayerView", "changeMute() called")
        if (activeCylalix) mediaEvents?.volumeChange(0.0f)
    }

    private fun unmute() {
        muted = false
        exoPlayer.setVolume(1.0f) // 볼륨 1.0 (최대)
        volumeOnOffButton.setImageResource(R.drawable.mute_96x96)
        if (debugLogging) Log.d("CoviAdPlayerView", "changeUnmute() called")
        if (activeCylalix) mediaEvents?.volumeChange(1.0f)
    }

    private fun refreshControls() {
        pauseButton.setVisibility(View.GONE)
        if (enablePlay) {
            if (playtype == "atp") startPlayback() else playButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Logo button at the top-right of the controls; a tap opens the privacy page.
     */
    private fun createLogoButton(screenType: String): ImageButton {
        return ImageButton(context).apply {
            setImageResource(R.drawable.ic_covi_logo_black)
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            val layoutParams = FrameLayout.LayoutParams(buttonSize30Dp, buttonSize30Dp).apply {
                leftMargin = margin8Dp
                this.bottomMargin = margin8Dp
                topMargin = margin2Dp
                rightMargin = margin2Dp
                gravity = Gravity.TOP or Gravity.RIGHT
            }
            setLayoutParams(layoutParams)
            setOnClickListener { openPrivacyPolicy() }
        }
    }

    /**
     * Pause overlay: a half-transparent black circle under a pause icon, both 96 dp and centered.
     * Tapping it calls resumePlayback.
     */
    private fun createPauseOverlay(screenType: String): ViewGroup {
        val pauseButtonContainerLayout = RelativeLayout(context).apply {
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
        }
        ImageView(context).apply {
            setImageResource(R.drawable.ic_circle)
            setColorFilter(Color.parseColor("#ff000000"))
            setAlpha(0.5f)
            pauseButtonContainerLayout.addView(this)
        }
        ImageButton(context).apply {
            setImageResource(R.drawable.ic_pause)
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
            setOnClickListener { resumePlayback() }
            pauseButtonContainerLayout.addView(this)
        }
        return pauseButtonContainerLayout
    }

    /**
     * Only the normal screen type adds controls. Any other value returns an empty container and
     * leaves playButton, pauseButton and the other lateinit controls unassigned. Children are
     * added in order (play, hidden pause, volume, countdown, the logo when showLogo is Y, hidden
     * CTA), so later ones draw on top.
     */
    fun createControlsLayout(screenType: String): FrameLayout {
        val controlsContainerLayout = FrameLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        if (screenType == "normal") {
            createPlayOverlay("common").also { playButton = it }.also { controlsContainerLayout.addView(it) }
            createPauseOverlay("common").also { pauseButton = it }.apply { visibility = View.GONE }.also { controlsContainerLayout.addView(it) }
            createVolumeButton("common").also { volumeOnOffButton = it }.also { controlsContainerLayout.addView(it) }
            createDurationView("normal").also { videoDurationView = it }.also { controlsContainerLayout.addView(it) }
            if (vastAd.extension.showLogo == "Y" ) {
                createLogoButton("common").also { logoButton = it }.also { controlsContainerLayout.addView(it) }
            }
            if (hasCta) {
                createCtaButton().also { ctaButton = it }.also { controlsContainerLayout.addView(it) }.apply { visibility = View.GONE }
            }
        }
        return controlsContainerLayout
    }

    /**
     * Same 96 dp circle layout as the pause overlay, bound to replayVideo.
     */
    private fun createReplayOverlay(screenType: String): ViewGroup {
        val replayButtonContainerLayout = RelativeLayout(context).apply {
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
        }
        ImageView(context).apply {
            setImageResource(R.drawable.ic_circle)
            setColorFilter(Color.parseColor("#ff000000"))
            setAlpha(0.5f)
            replayButtonContainerLayout.addView(this)
        }
        ImageButton(context).apply {
            setImageResource(R.drawable.ic_replay)
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
            setOnClickListener {
                replayVideo()
            }
            replayButtonContainerLayout.addView(this)
        }
        return replayButtonContainerLayout
    }

    /**
     * Same circle layout, bound to playFromUser, which does nothing until enablePlay is true.
     */
    fun createPlayOverlay(screenType: String): ViewGroup {
        val playButtonContainerLayout = RelativeLayout(context).apply {
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
        }
        ImageView(context).apply {
            setImageResource(R.drawable.ic_circle)
            setColorFilter(Color.parseColor("#ff000000"))
            setAlpha(0.5f)
            playButtonContainerLayout.addView(this)
        }
        ImageButton(context).apply {
            setImageResource(R.drawable.ic_play)
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = FrameLayout.LayoutParams(overlaySize96Dp, overlaySize96Dp).apply {
                gravity = Gravity.CENTER
            }
            setLayoutParams(layoutParams)
            setOnClickListener {
                playFromUser()
            }
            playButtonContainerLayout.addView(this)
        }
        return playButtonContainerLayout
    }

    /**
     * Falls back to a fixed label when the creative has no CTA text. The drawable background
     * replaces the black color set just before it.
     */
    fun createCtaButton(screenType: String = "common"): Button {
        val ctaText: String = vastAd.extension.ctaText
        return Button(context).apply {
            text = if (ctaText.isBlank()) "더 알아보기" else ctaText
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.BLACK)
            background = ContextCompat.getDrawable(context, R.drawable.radius)
            setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            val layoutParams = FrameLayout.LayoutParams(ctaWidth80Dp, ctaHeight32Dp).apply {
                topMargin = margin8Dp
                leftMargin = margin8Dp
                rightMargin = margin8Dp
                bottomMargin = margin8Dp
                gravity = Gravity.BOTTOM or Gravity.RIGHT
            }
            setLayoutParams(layoutParams)
            setOnClickListener { openLandingPage() }
        }
    }

    /**
     * Volume button at the bottom-left. Its first icon follows muted, and taps go through
     * toggleMute.
     */
    fun createVolumeButton(screenType: String): ImageButton {
        return ImageButton(context).apply {
            if (muted) setImageResource(R.drawable.unmute_96x96) else setImageResource(R.drawable.mute_96x96)
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            val layoutParams = FrameLayout.LayoutParams(buttonSize30Dp, buttonSize30Dp).apply {
                topMargin = margin8Dp
                leftMargin = margin8Dp
                rightMargin = margin8Dp
                bottomMargin = margin8Dp
                gravity = Gravity.BOTTOM or Gravity.LEFT
            }
            setLayoutParams(layoutParams)
            setOnClickListener { toggleMute() }
        }
    }

    /**
     * End screen used when no end image URL is set: the replay image fills the view, with a replay
     * overlay and, when present, a CTA. The image load is posted to the main looper and skipped
     * when the activity is finishing or destroyed.
     */
    fun createReplayEndScreen(screenType: String): ViewGroup {
        val endScreenLayout = FrameLayout(context).apply {
            setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        val endImageView = ImageView(context).apply {
            setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
            setScaleType(ImageView.ScaleType.FIT_XY)
        }

        try {
            Handler(Looper.getMainLooper()).post {
                val activity: AppCompatActivity = getAppCompatActivity()
                val imageUrl = vastAd.extension.replayImageUrl
                if (isActivityAlive(activity)) {
                    Glide.with(context).load(imageUrl).into(endImageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        endScreenLayout.addView(endImageView)
        endScreenLayout.addView(createReplayOverlay(screenType))
        if (hasCta) {
            endScreenLayout.addView(createCtaButton(screenType))
        }
        return endScreenLayout
    }

    /**
     * End screen used when an end image URL is set. It shows that image and an optional CTA but
     * offers no replay.
     */
    fun createPlainEndScreen(screenType: String): ViewGroup {
        val endScreenLayout = FrameLayout(context).apply {
            setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        val endImageView = ImageView(context).apply {
            setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
            setScaleType(ImageView.ScaleType.FIT_XY)
        }

        try {
            Handler(Looper.getMainLooper()).post {
                val activity: AppCompatActivity = getAppCompatActivity()
                val imageUrl = vastAd.extension.endImageUrl
                if (isActivityAlive(activity)) {
                    Glide.with(context).load(imageUrl).into(endImageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        endScreenLayout.addView(endImageView)
        if (hasCta) {
            endScreenLayout.addView(createCtaButton())
        }
        return endScreenLayout
    }

    /**
     * Finds the host activity from playerView's context, either directly or one wrapper level
     * down; any other context makes the cast throw. It needs playerView, so it can only run after
     * buildViews.
     */
    private fun getAppCompatActivity(): AppCompatActivity {
        val contextWrapper = playerView.context as ContextWrapper
        return if (contextWrapper.baseContext is AppCompatActivity)
            contextWrapper.baseContext as AppCompatActivity
        else contextWrapper as AppCompatActivity
    }

    private fun isActivityAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Builds the player layout and end screen, then puts the controls on top; a blank endImageUrl
     * selects the replay end screen. With overlayVisible false the end screen is never added, so
     * showEndScreen then changes a view that is not shown.
     */
    private fun buildViews() {
        val endImageUrl: String = vastAd.extension.endImageUrl
        playerView = createPlayerView("normal", this, context)

        if(endImageUrl.isBlank()) {
            endScreenView = createReplayEndScreen("normal")
        } else {
            endScreenView = createPlainEndScreen("normal")
        }
        endScreenView.setVisibility(View.GONE)
        // A host that draws its own end screen or controls turns these off before attach.
        if (overlayVisible) playerView.addView(endScreenView)
        playerView.addView(createControlsLayout("normal").apply { if (!controlsVisible) visibility = View.GONE })
    }

    /**
     * Creates the CYLALIX session for the ad's verification data, registers the player root as the
     * ad view and starts the session. A MalformedURLException is rethrown as
     * UnsupportedOperationException, so onAttachedToWindow stops at this call.
     */
    private fun setupAdSession() {
        adSession = try {
            OmidSessionFactory.createAdSession(
                context,
                "",
                CreativeType.VIDEO,
                vastAd.verification
            )
        } catch (e: MalformedURLException) {
            if (mediaEventsLogEnabled) Log.d("CoviAdPlayerView", "setupAdSession failed", e)
            throw UnsupportedOperationException(e)
        }
        mediaEvents =  MediaEvents.createMediaEvents(adSession)
        adEvents = AdEvents.createAdEvents(adSession)
        adSession?.registerAdView(playerRootView)
        adSession?.start()
    }

    /**
     * Sends each impression URL whose sendCount is 0 and marks it sent, so calls from both the
     * first frame and the start message send each entry at most once. trackEvents must contain
     * imp, or the !! throws. The response callback only logs, on an OkHttp thread.
     */
    private fun sendImpressionTracking() {
        val impressionUrls = vastAd.creative.trackEvents["imp"]!!
        for (impressionEvent in impressionUrls) {
            val impressionUrl = impressionEvent.url
            val playTime = impressionEvent.offset
            val positionMS: Long = (playTime * 1000).toLong()
            if (impressionEvent.sendCount == 0) {
                impressionEvent.sendCount++
                isSentImpressionLog = true
                val callBackRequest: Request = Request.Builder().url(impressionUrl).build()
                httpClient.newCall(callBackRequest).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}

                    override fun onResponse(call: Call, response: Response) {
                        if (showNetworkLog) {
                            Log.d("CoviAdPlayerView", "로그 전송 event = imp, positionMS = $positionMS")
                        }
                    }
                })
            }
        }
    }

    /**
     * Schedules one PlayerMessage for each messageMap key. Only values change during the
     * iteration, never keys.
     */
    private fun createTrackingMessages() {
        for((event) in messageMap) {
            messageMap[event] = createTrackingMessage(event)
        }
    }
    /**
     * Picks the delivery position from the event's entries. start fires at 10 ms, and other events
     * at the offset of the last entry, given in seconds (7.5 becomes 7500 ms). Any entry with an
     * empty URL leaves the event with no message at all (null).
     */
    private fun createTrackingMessage(event: String): PlayerMessage? {
        var positionMS: Long = 0

        for(trackingEvent in vastAd.creative.trackEvents[event]!!) {
            val url = trackingEvent.url
            val playTime = trackingEvent.offset
            if (url == "") return null
            if (event == "start") {
                positionMS = 10
            } else {
                positionMS = (playTime * 1000).toLong()
            }
        }

        // The message runs on the main looper when playback reaches the position and is deleted
        // after delivery, so a replay needs a new one.
        return exoPlayer
            .createMessage { _, _ ->
                val loggingTargets = vastAd.creative.trackEvents[event]!!
                // Each entry is sent only while its sendCount is 0. Only the first entry may
                // report the CYLALIX quartile, and only when it was unsent.
                for ((index, trackingEvent) in loggingTargets.withIndex()) {
                    val url = trackingEvent.url
                    if (trackingEvent.sendCount == 0) {
                        trackingEvent.sendCount++
                        if (event == "start" && !isSentImpressionLog) sendImpressionTracking()
                        // Read at delivery time, once playback has reached the message position,
                        // and passed to the CYLALIX start event.
                        val duration = exoPlayer.duration
                        val callBackRequest: Request = Request.Builder().url(url).build()
                        httpClient.newCall(callBackRequest).enqueue(object: Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // Either outcome clears the stored message on an OkHttp thread; by
                                // then the message has already been delivered.
                                messageMap[event] = null
                            }
                
                            override fun onResponse(call: Call, response: Response) {
                                messageMap[event] = null
                                if (showNetworkLog) Log.d("CoviAdPlayerView", "로그 전송 event = $event, positionMS = $positionMS, url = $url")
                            }
                        })
                        if(activeCylalix && index == 0) {
                            sendQuartileCylalix(event, duration)
                        }
                    }
                }
            }
            .setHandler(Handler(Looper.getMainLooper()))
            .setPosition(positionMS)
            .setDeleteAfterDelivery(true)
            .send()
    }

    /**
     * First adds every tracking event from the creative to messageMap, except imp, which
     * sendImpressionTracking handles. It then drops all stored messages without cancelling them.
     */
    private fun resetMessages() {
        for(event in vastAd.creative.trackEvents) {
            val eventName = event.key
            if(!messageMap.containsKey(eventName) && eventName != "imp") {
                messageMap[eventName] = null
            }
        }
        for((event) in messageMap) {
            messageMap[event] = null
        }
    }

    /**
     * Cancels every pending message so none fires against a released player, then clears the
     * entry.
     */
    private fun cancelMessages() {
        for((event) in messageMap) {
            if(messageMap[event] == null) continue
            messageMap[event]!!.cancel()
            messageMap[event] = null
        }
    }

    /**
     * Maps tracking event names to CYLALIX calls. start also counts as the impression and passes
     * the player duration and a volume of 0. qtr4 sends nothing, because handleVideoEnded reports
     * completion.
     */
    private fun sendQuartileCylalix(event: String, duration: Long) {
        if (mediaEventsLogEnabled) {
            Log.d("CoviAdPlayerView", "sendQuartileCylalix() called with: event = [$event]")
            when (event) {
                "start" -> {
                    Log.d("CoviAdPlayerView", "mediaEvents?.start() called with: duration = [${duration.toFloat()}], volume = [0.0f]")
                }
                "qtr1" -> Log.d("CoviAdPlayerView", "mediaEvents?.firstQuartile() called")
                "qtr2" -> Log.d("CoviAdPlayerView", "mediaEvents?.midpoint() called")
                "qtr3" -> Log.d("CoviAdPlayerView", "mediaEvents?.thirdQuartile() called")
                else -> {}
            }
        }
        when (event) {
            "start" -> {
                mediaEvents?.start(duration.toFloat(), 0.0f)
                adEvents?.impressionOccurred()
            }
            "qtr1" -> mediaEvents?.firstQuartile()
            "qtr2" -> mediaEvents?.midpoint()
            "qtr3" -> mediaEvents?.thirdQuartile()
            "qtr4" -> {}
        }
    }


    /**
     * Debug text for player state codes; unknown codes give an empty string.
     */
    private fun describePlaybackState(playbackState: Int): String {
        return when (playbackState) {
            Player.STATE_IDLE -> "State_Idle"
            Player.STATE_BUFFERING -> "State_Buffering"
            Player.STATE_READY -> "State_Ready"
            Player.STATE_ENDED -> "State_Ended"
            else -> ""
        }
    }

    private fun describeVideoPlayState(videoPlayState: VideoPlayState): String {
        return when (videoPlayState) {
            VideoPlayState.STARTED -> "Started"
            VideoPlayState.PAUSE -> "Pause"
            VideoPlayState.RESUME -> "Resume"
            VideoPlayState.ENDED -> "Ended"
            VideoPlayState.ERROR -> "Error"
            else -> {""}
        }
    }


    /**
     * Reverse of showEndScreen, used when a replay starts.
     */
    private fun showVideoControls() {
        endScreenView.setVisibility(View.GONE)
        videoDurationView.setVisibility(View.VISIBLE)
        volumeOnOffButton.setVisibility(View.VISIBLE)
    }

    private fun getScreenLocation(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    /**
     * The result is truncated toward zero: 30 dp at density 2.75 is 82.5, giving 82.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Runs once from the constructor. It caches the screen size, sets default layout params and
     * builds the two listeners, which registerPlayerListeners adds on each attach.
     */
    private fun init(context: Context) {
        if (debugLogging) Log.d("CoviAdPlayerView", "init() called with: context = [$context]")
        val metrics = context.resources.displayMetrics
        screenSize.x = metrics.widthPixels
        screenSize.y = metrics.heightPixels

        setLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // 재생 상태 초기화
        startCount = 0
        videoEnded = false
        isSentImpressionLog = false

        // State and playing changes go to the handle* methods. Errors mark ERROR and reset
        // readyCount.
        videoPlayerListener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                handlePlayerError()
                if (logEnabled) Log.d("CoviAdPlayerView", "onPlayerError() called with: error = [${error}]")
            }

            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (logEnabled) Log.d("CoviAdPlayerView", "onPlaybackStateChanged() called with: playbackState = [$playbackState]")
                handlePlayerStateChanged(playbackState)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                handleIsPlayingChanged(isPlaying)
            }
        }

        // A separate listener that triggers the first-frame impression.
        videoEventListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                handleRenderedFirstFrame()
            }
        }

    }

    /**
     * Inflates the player layout into container and returns its PlayerView, with the built-in
     * controller turned off. Only the normal type stretches the video, sets a black background and
     * binds exoPlayer, so createExoPlayer must already have run. With CYLALIX active, the inflated
     * root is kept for setupAdSession.
     */
    fun createPlayerView(
        type: String,
        container: ViewGroup,
        context: Context
    ): PlayerView {
        val playerLayout = View.inflate(
            context,
            R.layout.video_player_view,
            null
        )
        val exoPlayerView = playerLayout.findViewById<PlayerView>(R.id.player_view)

        container.addView(playerLayout)
        if(activeCylalix) playerRootView = playerLayout
        exoPlayerView.setUseController(false)
        if (type == "normal") {
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            exoPlayerView.setBackgroundColor(Color.BLACK)
            exoPlayerView.setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
            exoPlayerView.setPlayer(exoPlayer)
        }
        return exoPlayerView
    }

    /**
     * Skipped while sourceBuilt is true; detach clears it. Builds the player from the creative's
     * media URL and prepares it, so loading starts at once, and sets its volume to 0.
     */
    private fun createExoPlayer() {
        if (sourceBuilt) return
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        val videoUrl = vastAd.creative.mediaFile.url
        this.durationSec = vastAd.creative.duration
        val source: Uri = Uri.parse(videoUrl)
        val mediaSource: MediaSource = buildMediaSource(source)
        exoPlayer.prepare(mediaSource)
        volume = exoPlayer.volume
        exoPlayer.setVolume(0.0f)
        sourceBuilt = true
    }

    /**
     * Countdown badge: a half-transparent circle with centered text that starts at the full
     * duration. Only the normal type assigns videoTimeTextView, which updateVideoTime writes.
     */
    fun createDurationView(screenType: String): RelativeLayout {
        val timeTextContainerLayout = RelativeLayout(context)
        val containerLayoutParams = FrameLayout.LayoutParams(buttonSize30Dp, buttonSize30Dp).apply {
            topMargin = margin8Dp
            leftMargin = margin8Dp
            rightMargin = margin8Dp
            bottomMargin = margin8Dp
        }
        if (screenType == "normal") {
            containerLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
        }
        timeTextContainerLayout.layoutParams = containerLayoutParams

        ImageView(timeTextContainerLayout.context).apply {
            setImageResource(R.drawable.ic_circle)
            setColorFilter(Color.parseColor("#ff000000"))
            setAlpha(0.5f)
            timeTextContainerLayout.addView(this)
        }
        TextView(timeTextContainerLayout.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setText(durationSec.toString())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setGravity(Gravity.CENTER)
            setTextColor(Color.WHITE)
            timeTextContainerLayout.addView(this)
            if (screenType == "normal") videoTimeTextView = this
        }
        return timeTextContainerLayout
    }

    /**
     * Read on every visibility check, so it can change while the view is attached.
     */
    fun setAutoPlay(enable: Boolean) {
        autoPlay = enable
    }


    /**
     * atp autoplays, and ctp is the value checked on rotation. In the play paths, any value other
     * than atp shows the play overlay instead of starting playback.
     */
    fun setPlaytype(playtype: String) {
        this.playtype = playtype
    }

    fun setPlayEnabled(enable: Boolean) {}

    /**
     * Read only in buildViews, so it applies from the next attach.
     */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
    }

    fun setOverlayVisible(visible: Boolean) {
        overlayVisible = visible
    }


    /**
     * Setting true before attach makes the view open on its end screen.
     */
    fun setAdCompleted(completed: Boolean) {
        adCompleted = completed
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    fun setVastAd(vastAd: VastAd) {
        this.vastAd = vastAd
    }
}
