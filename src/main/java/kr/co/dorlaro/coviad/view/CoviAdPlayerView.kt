/*
 * Plays one VAST video ad inside a RelativeLayout. It builds its ExoPlayer, player view, overlays
 * and end screen when attached to a window, and tears them down on detach. Player callbacks and a
 * 200 ms timer drive the flags below: visibility decides enablePlay, stalls move through
 * bufferingState, and the end of playback swaps the controls for the end screen. Start and
 * quartile trackers go out through PlayerMessages fired at media positions, and impression and
 * click trackers through OkHttp. When the verification has a resource URL, the same events are
 * mirrored to an ad session. setVastAd must be called before attach, since almost every step reads
 * vastAd.
 */
package kr.co.dorlaro.coviad.view

import android.annotation.SuppressLint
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
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener

import java.io.IOException
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.timer

import kr.co.dorlaro.coviad.R

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import com.iab.omid.library.stub.adsession.AdEvents
import com.iab.omid.library.stub.adsession.AdSession
import com.iab.omid.library.stub.adsession.CreativeType
import com.iab.omid.library.stub.adsession.media.InteractionType
import com.iab.omid.library.stub.adsession.media.MediaEvents
import com.iab.omid.library.stub.adsession.media.Position
import com.iab.omid.library.stub.adsession.media.VastProperties

import ixmelio.OmidSessionFactory

import vast.VastAd

/**
 * The view is built only in code from a Context, so the XML inflation constructors are not
 * provided.
 */
@SuppressLint("ViewConstructor")
class CoviAdPlayerView(context: Context) : RelativeLayout(context), DefaultLifecycleObserver {
    companion object {
        /**
         * This label is used only in the impression log line; the impression trackers themselves
         * are looked up under the literal key "imp".
         */
        private const val EVENT_IMPRESSION = "imp"
    }

    /**
     * Every dp field stays 0 until onAttachedToWindow converts it to pixels, so views built before
     * attach would get zero sizes and margins.
     */
    private var dpMargin2 = 0
    private var dpMargin3 = 0
    private var dpMargin4 = 0
    private var dpMargin5 = 0
    private var dpPadding6 = 0
    private var dpMargin8 = 0
    private var dpSize12 = 0
    private var dpSize24 = 0
    private var dpSize25 = 0
    private var dpIconSize30 = 0
    private var dpButtonHeight32 = 0
    private var dpSize34 = 0
    private var dpSize38 = 0
    private var dpSize42 = 0
    private var dpSize45 = 0
    private var dpSize72 = 0
    private var dpButtonWidth80 = 0
    private var dpSize96 = 0
    private var dpSize120 = 0
    /**
     * This is true between onAttachedToWindow and onDetachedFromWindow; the lifecycle handlers do
     * nothing while it is false.
     */
    private var attached = false
    /**
     * It goes from 0 to 1 on the first startPlayback and is never reset afterwards. pausePlayback
     * treats 0 as never started, and replays do not report onVideoStarted again.
     */
    private var playCount = 0
    /**
     * replay clears this, so the next startPlayback takes the first-start path again.
     */
    private var started = false
    /**
     * This mirrors the player's isPlaying callback; checkVisibility reads it to decide whether
     * leaving the screen needs a pause.
     */
    private var playing = false
    private var ended = false
    /**
     * When true, onMeasure derives the view height from the media file's width and height.
     */
    private var fixedAspectRatio = false
    private var impressionSent = false
    private var listenersAttached = false
    private var exoPlayerCreated = false
    
    /**
     * When false, checkVisibility skips the geometry test and simply allows playback.
     */
    private var autoPlay = true
    private var isMuted = true
    private var verbose = false
    /**
     * This holds the player volume from before initExoPlayer forces it to 0.
     */
    private var volume = 0f

    private lateinit var playButton: ViewGroup
    private lateinit var pauseButton: ViewGroup
    private lateinit var volumeOnOffButton: ImageButton
    private lateinit var videoDurationView: ViewGroup
    private lateinit var endScreenView: View
    private lateinit var coviButton: ImageButton
    private var videoDuration = 0
    private lateinit var ctaButton: View
    private var hasCta = false
    /**
     * With "atp", playback starts as soon as it is allowed; any other value shows the play overlay
     * instead, and "ctp" also pauses on configuration changes.
     */
    private var playType = "atp"
    private lateinit var videoTimeTextView: TextView

    private var progressTimer: Timer? = null
    /**
     * This is the gate for starting playback. checkVisibility sets it from on-screen visibility,
     * while lifecycle resume and resumeOrReplay set it directly. handlePlayClick, resumePlayback
     * and checkBufferingEnd do nothing while it is false.
     */
    private var enablePlay = false
    internal lateinit var exoPlayer: SimpleExoPlayer
    internal lateinit var playerView: PlayerView
    internal lateinit var vastAd: VastAd
    private lateinit var videoPlayerListener: Player.EventListener
    private lateinit var videoEventListener: VideoListener
    private var showNetworkLog = false
    private var showPlayerLog = false
    private var showCylalixLog = false
    private var showBufferingLog = false
    private var playbackState = Player.STATE_IDLE
    /**
     * It counts READY callbacks that reported onReadyToPlay; it is reset to 0 on attach and on
     * player error so the next READY reports again.
     */
    private var readyCount = 0
    /**
     * onVideoEnded or the host sets this. Together with ended, it makes the next attach show the
     * end screen instead of loading the ad again.
     */
    private var adCompleted = false
    /**
     * replay sets this and a Timer clears it 3000 ms later, so taps inside that window start only
     * one replay.
     */
    private var replaying = false
    /**
     * This is the state reported to the host; startPlayback turns PAUSE or ERROR into RESUME and
     * calls onResume.
     */
    private var videoPlayState = PlayState.NONE
    /**
     * This tracks buffering progress. 0 means none. 1 means STATE_BUFFERING was seen. 2 means
     * playback stopped while in state 1 and was paused here. 3 means READY arrived after 2, and
     * the restart is waiting for the progress timer. checkBufferingEnd returns it to 0, and so does
     * READY in state 1. Each step advances only from the value before it.
     */
    private var bufferingState = 0

    /**
     * updateVideoTime reposts this every 200 ms while the player is neither idle nor ended.
     */
    private val progressRunnable = Runnable { updateVideoTime() }
    private var adListener: AdListener? = null
    /**
     * It is set only when activeCylalix is already true at inflation, and it is the view
     * registered with the ad session.
     */
    private var rootView: View? = null
    private var adSession: AdSession? = null
    private var mediaEvents: MediaEvents? = null
    private var adEvents: AdEvents? = null
    /**
     * This decides whether any ad session event is sent. onAttachedToWindow sets it and replay
     * clears it.
     */
    private var activeCylalix = false
    /**
     * It lets AdEvents.loaded go out at most once for the life of this view, since nothing resets
     * it.
     */
    private var loadedSent = false
    /**
     * This is captured once in initialize and used as the bottom screen edge in checkVisibility.
     */
    private val screenSize = Point()

    /**
     * Each tracking key maps to its pending PlayerMessage, or to null when none is pending.
     * resetTrackingState may add more keys from the creative's track events, and
     * scheduleTrackingMessages fills every key. A delivered tracker's HTTP result clears its
     * entry.
     */
    private var messageMap: MutableMap<String, PlayerMessage?> =
        mutableMapOf("start" to null, "qtr1" to null, "qtr2" to null, "qtr3" to null, "qtr4" to null)

    /**
     * One shared client carries click, impression and quartile tracker requests; every call is
     * enqueued, so results arrive on OkHttp's threads, not the main thread.
     */
    private val httpClient: OkHttpClient = OkHttpClient()

    init {
        initialize(context)
    }

    /**
     * This runs from the constructor, before any VastAd is set. It only records the screen size,
     * resets the play flags and builds the two listeners; attachListeners registers them on a
     * player later.
     */
    private fun initialize(context: Context) {
        if (verbose) {
            Log.d("CoviAdPlayerView", "init() called with: context = [$context]")
        }

        // 화면 크기 정보 저장
        val displayMetrics = context.resources.displayMetrics
        screenSize.x = displayMetrics.widthPixels
        screenSize.y = displayMetrics.heightPixels

        // RelativeLayout의 기본 레이아웃 파라미터 설정
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        playCount = 0
        ended = false
        impressionSent = false

        // These player callbacks are the main driver of the view's state; they are registered on
        // attach and removed on detach.
        videoPlayerListener = object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                videoPlayState = PlayState.ERROR
                adListener?.onError()
                // Resetting the count lets the next READY after an error report onReadyToPlay
                // again.
                readyCount = 0
                if (showPlayerLog) {
                    Log.d("CoviAdPlayerView", "onPlayerError() called with: error = [$error]")
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (showPlayerLog) {
                    Log.d("CoviAdPlayerView", "onPlaybackStateChanged() called with: playbackState = [$playbackState]")
                }
                // This runs before the new state is stored and dispatched, and restarts the 200 ms
                // time-update loop on every state change.
                updateVideoTime()
                // The state is stored first so isPlaybackReady reflects it inside the handlers
                // below.
                this@CoviAdPlayerView.playbackState = playbackState
                when (playbackState) {
                    Player.STATE_BUFFERING -> onBufferingStarted()
                    Player.STATE_READY -> onPlaybackReady()
                    Player.STATE_ENDED -> onVideoEnded()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
                if (showPlayerLog) {
                    Log.d("CoviAdPlayerView", "onIsPlayingChanged() called with: isPlaying = [$isPlaying]")
                }
                // 버퍼링이 시작된 상태(1)에서 재생이 멈추면 버퍼링 중으로 처리
                if (!isPlaying && bufferingState == 1) {
                    if (showBufferingLog) {
                        Log.d("CoviAdPlayerView", "buffering 시작")
                    }
                    adListener?.onBufferingStart()
                    if (activeCylalix) mediaEvents?.bufferStart()
                    // bufferingState is still 1 here, so pauseAdPlayback inside pausePlayback
                    // skips mediaEvents.pause; the ad session receives bufferStart instead.
                    pausePlayback()
                    bufferingState = 2 // 버퍼링 중
                }
            }
        }

        videoEventListener = object : VideoListener {
            override fun onRenderedFirstFrame() {
                if (showPlayerLog) {
                    Log.d("CoviAdPlayerView", "onRenderedFirstFrame() called")
                }
                // The first rendered frame sends impression trackers only while playback is
                // allowed and none went out yet; otherwise the "start" tracking message sends
                // them.
                if (enablePlay && !impressionSent) {
                    sendImpressionTrackers()
                }
            }
        }
    }

    // VastAd 설정 메서드
    fun setVastAd(vastAd: VastAd) {
        this.vastAd = vastAd
    }

    // AdListener 설정 메서드
    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    // PlayType 설정 메서드
    fun setPlaytype(playtype: String) {
        this.playType = playtype
    }

    // 상태 확인 메서드
    fun isPlaying(): Boolean = playing
    fun isPlaybackReady(): Boolean = playbackState == Player.STATE_READY

    // 광고 완료 설정 메서드
    fun setAdCompleted(completed: Boolean) {
        this.adCompleted = completed
    }

    // 음소거 메서드
    fun muteAd() {
        mute()
    }

    // 비디오 일시정지 메서드
    fun pauseVideo() {
        pausePlayback()
    }

    // 비디오 재개 또는 다시보기 메서드
    fun resumeOrReplay() {
        // Without autoplay, visibility is never checked, so the host's call itself allows
        // playback.
        if (!autoPlay) {
            enablePlay = true
        }
        // After the end, READY means handlePlayClick can play from the current position; any other
        // state, ENDED included, goes through replay, which seeks to 0 and resets tracking. Before
        // the end, a call while not READY does nothing.
        if (ended || adCompleted) {
            if (isPlaybackReady()) {
                handlePlayClick()
            } else {
                replay()
            }
        } else {
            if (isPlaybackReady()) {
                handlePlayClick()
            }
        }
    }

    // 사용자 활성화 설정 메서드
    fun setUserEnabled(enabled: Boolean) {
        // 필요시 구현
    }

    /**
     * The logo button is 30 dp square at the top right, and its click opens the fixed privacy
     * page. screenType is not read.
     */
    private fun createCoviButton(screenType: String): ImageButton {
        val button = ImageButton(context)
        button.setImageResource(R.drawable.ic_covi_logo_black)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setPadding(dpPadding6, dpPadding6, dpPadding6, dpPadding6)
        val iconSize = dpIconSize30
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        params.leftMargin = dpMargin8
        params.bottomMargin = dpMargin8
        params.topMargin = dpMargin2
        params.rightMargin = dpMargin2
        params.gravity = Gravity.TOP or Gravity.RIGHT
        button.layoutParams = params
        button.setOnClickListener { openPrivacyPolicy() }
        return button
    }

    /**
     * The round timer badge sits at the top left for "normal". Its text starts as the VAST
     * duration in whole seconds and is then rewritten by updateVideoTime. Only the "normal" badge
     * becomes videoTimeTextView, which updateVideoTime writes to.
     */
    fun createDurationView(screenType: String): RelativeLayout {
        val layout = RelativeLayout(context)
        val iconSize = dpIconSize30
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        params.leftMargin = dpMargin8
        params.bottomMargin = dpMargin8
        params.topMargin = dpMargin8
        params.rightMargin = dpMargin8
        if (screenType == "normal") {
            params.gravity = Gravity.TOP or Gravity.LEFT
        }
        layout.layoutParams = params

        val circleImg = ImageView(layout.context)
        circleImg.setImageResource(R.drawable.ic_circle)
        circleImg.setColorFilter("#ff000000".toColorInt())
        circleImg.alpha = 0.5f
        layout.addView(circleImg)

        val textView = TextView(layout.context)
        val textViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        textView.layoutParams = textViewParams
        textView.text = "$videoDuration"
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        layout.addView(textView)

        if (screenType == "normal") {
            videoTimeTextView = textView
        }
        return layout
    }

    /**
     * This end screen is for ads without an end image. The replay image fills the view, a replay
     * button sits on top, and the CTA button is added when there is a click-through URL.
     */
    fun createEndScreenWithReplay(screenType: String): ViewGroup {
        // 전체를 감싸는 레이아웃 (FrameLayout으로 중첩 구성)
        val fullScreenLayout = FrameLayout(context)
        fullScreenLayout.layoutParams = LayoutParams(-1, -1)

        // 1. 이미지 ImageView 생성
        val imageView = ImageView(context)

        imageView.layoutParams = LayoutParams(-1, -1)

        // XY축 모두 채우도록 설정 (비율 왜곡 발생 가능)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // 이미지 로딩 (Glide 사용)
        try {
            // The image load is posted to the main looper, and Glide runs only if the hosting
            // activity is neither finishing nor destroyed.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val activity: AppCompatActivity = getAppCompatActivity()
                val imgUrl = vastAd.extension.replayImageUrl
                if (isActivityAlive(activity)) {
                    Glide.with(context)
                        .load(imgUrl)
                        .into(imageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fullScreenLayout.addView(imageView)

        // 3. Replay 레이아웃 (항상 표시)
        val replayLayout = createReplayLayout(screenType)
        fullScreenLayout.addView(replayLayout)

        // 4. 상세보기 버튼은 조건부로 표시
        if (hasCta) {
            fullScreenLayout.addView(createCtaButton(screenType))
        }

        return fullScreenLayout
    }

    /**
     * This runs on lifecycle resume after enablePlay is set. It hides the pause overlay, then
     * resumes "atp" playback at once or leaves the play overlay for the user.
     */
    private fun updatePlayPauseButtons() {
        pauseButton.visibility = View.GONE

        if (enablePlay) {
            // 가시성 조건이 충족될 시 자동 재생
            if (playType == "atp") {
                startPlayback()
            } else {
                // ATP가 아닌 경우 재생 버튼 표시
                playButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This end screen is used when the extension has an end image. The image fills the view and
     * only the CTA button, if any, is added, with no replay control.
     */
    fun createImageEndScreen(screenType: String): ViewGroup {
        // 전체를 감싸는 레이아웃 (FrameLayout으로 중첩 구성)
        val fullScreenLayout = FrameLayout(context)
        fullScreenLayout.layoutParams = LayoutParams(-1, -1)

        // 1. 이미지 ImageView 생성
        val imageView = ImageView(context)

        imageView.layoutParams = LayoutParams(-1, -1)

        // XY축 모두 채우도록 설정 (비율 왜곡 발생 가능)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // 이미지 로딩 (Glide 사용)
        try {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val activity: AppCompatActivity = getAppCompatActivity()
                val imgUrl = vastAd.extension.endImageUrl
                if (isActivityAlive(activity)) {
                    Glide.with(context)
                        .load(imgUrl)
                        .into(imageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fullScreenLayout.addView(imageView)

        // 4. 상세보기 버튼
        if (hasCta) {
            fullScreenLayout.addView(createCtaButton())
        }

        return fullScreenLayout
    }

    /**
     * The centered 96 dp play overlay is a half-transparent black circle under a play icon. Its
     * click goes through handlePlayClick, so it does nothing until enablePlay is true.
     */
    fun createPlayButtonLayout(screenType: String): ViewGroup {
        val layout = RelativeLayout(context)
        val iconSize = dpSize96
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        params.gravity = Gravity.CENTER 
        layout.layoutParams = params

        val circleImg = ImageView(context)
        circleImg.setImageResource(R.drawable.ic_circle)
        circleImg.setColorFilter("#ff000000".toColorInt())
        circleImg.alpha = 0.5f
        layout.addView(circleImg)

        val button = ImageButton(context)
        button.setImageResource(R.drawable.ic_play)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setBackgroundColor(Color.TRANSPARENT)
        
        val buttonParams = FrameLayout.LayoutParams(iconSize, iconSize)
        buttonParams.gravity = Gravity.CENTER
        button.layoutParams = buttonParams
        
        button.setOnClickListener { handlePlayClick() }
        layout.addView(button)
        return layout
    }

    /**
     * Each caller gets a new button. The control layout keeps its copy hidden until 3 s into
     * playback, while the end screens show theirs at once. A blank CTA text from the extension
     * falls back to a fixed label.
     */
    fun createCtaButton(screenType: String = "common"): Button {
        val button = Button(context)

        // CTA 텍스트가 없으면 기본값 사용
        val vastClickThroughCta = vastAd.extension.ctaText
        val ctaText = if (vastClickThroughCta.isBlank()) {
            "더 알아보기" // 기본값
        } else {
            vastClickThroughCta
        }

        button.text = ctaText
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        button.setTextColor(Color.WHITE)
        button.setBackgroundColor(Color.BLACK)
        // This drawable replaces the black color set on the previous line as the background.
        button.background = ContextCompat.getDrawable(button.context, R.drawable.radius)
        button.setPadding(dpPadding6, dpPadding6, dpPadding6, dpPadding6)
        val params = FrameLayout.LayoutParams(dpButtonWidth80, dpButtonHeight32)
        // 상하좌우 마진 8dp 적용
        params.leftMargin = dpMargin8
        params.bottomMargin = dpMargin8
        params.topMargin = dpMargin8
        params.rightMargin = dpMargin8
        // 우측 하단 배치
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
        button.layoutParams = params
        // openClickThrough returns early when hasCta is false, so the click acts only when a
        // click-through URL exists.
        button.setOnClickListener { openClickThrough() }
        return button
    }

    /**
     * The replay overlay has the same circle-and-icon shape as the play overlay, but its click
     * calls replay directly without checking enablePlay.
     */
    private fun createReplayLayout(screenType: String): ViewGroup {
        val layout = RelativeLayout(context)
        val iconSize = dpSize96
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        params.gravity = Gravity.CENTER
        layout.layoutParams = params

        val circleImg = ImageView(context)
        circleImg.setImageResource(R.drawable.ic_circle)
        circleImg.setColorFilter("#ff000000".toColorInt())
        circleImg.alpha = 0.5f
        layout.addView(circleImg)

        val button = ImageButton(context)
        button.setImageResource(R.drawable.ic_replay)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setBackgroundColor(Color.TRANSPARENT)
        button.layoutParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
            gravity = Gravity.CENTER
        }
        button.setOnClickListener { replay() }
        layout.addView(button)
        return layout
    }

    /**
     * This overlay shows a pause icon but is displayed while the ad is paused, and its click
     * resumes playback through resumePlayback.
     */
    private fun createPauseLayout(screenType: String): ViewGroup {
        val layout = RelativeLayout(context)
        val iconSize = dpSize96
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        params.gravity = Gravity.CENTER
        layout.layoutParams = params

        val circleImg = ImageView(context)
        circleImg.setImageResource(R.drawable.ic_circle)
        circleImg.setColorFilter("#ff000000".toColorInt())
        circleImg.alpha = 0.5f
        layout.addView(circleImg)

        val button = ImageButton(context)
        button.setImageResource(R.drawable.ic_pause)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setBackgroundColor(Color.TRANSPARENT)
        button.layoutParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
            gravity = Gravity.CENTER
        }
        button.setOnClickListener { resumePlayback() }
        layout.addView(button)
        return layout
    }

    /**
     * The icon shows the action a tap would take: the unmute icon while muted and the mute icon
     * otherwise. mute and unmute swap it later.
     */
    fun createVolumeButton(screenType: String): ImageButton {
        val button = ImageButton(context)
        if (isMuted) {
            button.setImageResource(R.drawable.unmute_96x96)
        } else {
            button.setImageResource(R.drawable.mute_96x96)
        }
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setPadding(dpPadding6, dpPadding6, dpPadding6, dpPadding6)
        val iconSize = dpIconSize30
        val params = FrameLayout.LayoutParams(iconSize, iconSize)
        // 상하좌우 마진을 8dp 적용
        params.bottomMargin = dpMargin8
        params.leftMargin = dpMargin8
        params.rightMargin = dpMargin8
        params.topMargin = dpMargin8
        params.gravity = Gravity.BOTTOM or Gravity.LEFT
        button.layoutParams = params
        button.setOnClickListener { toggleMute() }
        return button
    }

    /**
     * Only "normal" builds controls; any other screenType gets an empty full-size layout. The
     * lateinit fields set here are read by almost every playback method, so this must run before
     * those methods do.
     */
    fun createControlLayout(screenType: String): FrameLayout {
        val layout = FrameLayout(context)
        layout.layoutParams = LayoutParams(-1, -1)
        if (screenType == "normal") {
            playButton = createPlayButtonLayout("common")
            layout.addView(playButton)
            pauseButton = createPauseLayout("common")
            pauseButton.visibility = View.GONE
            layout.addView(pauseButton)
            volumeOnOffButton = createVolumeButton("common")
            layout.addView(volumeOnOffButton)
            videoDurationView = createDurationView("normal")
            layout.addView(videoDurationView)

            // 로고 버튼: vastAd에서 "Y"일때만 추가
            if (vastAd.extension.logoYn == "Y") {
                coviButton = createCoviButton("common")
                layout.addView(coviButton)
            }
            if (hasCta) {
                ctaButton = createCtaButton()
                layout.addView(ctaButton)
                // It starts hidden, and updateVideoTime shows it once the position reaches 3000
                // ms.
                ctaButton.visibility = View.GONE
            }
        }
        return layout
    }

    /**
     * The player view is added first, then the end screen and then the controls, so the controls
     * draw over the hidden end screen. A blank end image picks the replay end screen; otherwise
     * the image end screen is used.
     */
    private fun setupPlayerViews() {
        val normalImgUrl = vastAd.extension.endImageUrl
        playerView = inflatePlayerView("normal", this, context)
        endScreenView = if (normalImgUrl.isBlank()) {
            createEndScreenWithReplay("normal")
        } else {
            createImageEndScreen("normal")
        }
        endScreenView.visibility = View.GONE
        playerView.addView(endScreenView)
        playerView.addView(createControlLayout("normal"))
    }

    /**
     * The whole inflated root, not just the PlayerView, is added to the container and kept as
     * rootView for the ad session. Only "normal" gets the fill resize mode, full width with
     * wrap-content height (-1, -2), a black background and exoPlayer, so initExoPlayer must run
     * first.
     */
    fun inflatePlayerView(type: String, container: ViewGroup, context: Context): PlayerView {
        val inflaterView: View = View.inflate(context, R.layout.video_player_view, null)
        val playerView = inflaterView.findViewById<PlayerView>(R.id.player_view)
        container.addView(inflaterView)

        // OMSDK에 등록할 뷰로 inflate된 루트 뷰 사용
        if (activeCylalix) {
            rootView = inflaterView
        }
        // Built-in controls are off; the overlays from createControlLayout take their place.
        playerView.useController = false
        if (type == "normal") {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            playerView.setBackgroundColor(Color.BLACK)
            playerView.layoutParams = LayoutParams(-1, -2)
            playerView.player = exoPlayer
        }
        return playerView
    }

    /**
     * This creates the session from the VAST verification data, then the MediaEvents and AdEvents
     * bound to it, registers the view and starts the session. A MalformedURLException is rethrown
     * as UnsupportedOperationException, which fails the attach.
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
            if (showCylalixLog) {
                Log.d("CoviAdPlayerView", "setupAdSession failed", e)
            }
            throw UnsupportedOperationException(e)
        }

        mediaEvents = MediaEvents.createMediaEvents(adSession)
        adEvents = AdEvents.createAdEvents(adSession)
        // rootView is set by inflatePlayerView only while activeCylalix is true.
        adSession?.registerAdView(rootView)
        adSession?.start()
    }

    /**
     * This is the reverse of showEndScreen; replay uses it to bring back the timer badge and
     * volume button.
     */
    private fun showVideoControls() {
        endScreenView.visibility = View.GONE
        videoDurationView.visibility = View.VISIBLE
        volumeOnOffButton.visibility = View.VISIBLE
    }

    /**
     * The play overlay and resumeOrReplay use this. While playback is not allowed, the click is
     * ignored and the overlays stay as they are.
     */
    private fun handlePlayClick() {
        if (enablePlay) {
            startPlayback()
            playButton.visibility = View.GONE
            pauseButton.visibility = View.GONE
        }
    }

    /**
     * Order matters here. started is cleared before startPlayback, so that call takes the
     * first-start path and records STARTED; playCount stays 1, so only onReplay reaches the host.
     * Tracking is reset and messages rescheduled before the seek to 0 so trackers fire again. The
     * timer restarts the checks that onVideoEnded stopped.
     */
    private fun replay() {
        if (!replaying) {
            replaying = true
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    replaying = false
                }
            }, 3000L)

            // From here on, every activeCylalix branch is skipped for this view until
            // onAttachedToWindow sets the flag again.
            activeCylalix = false
            adListener?.onReplay()
            started = false
            impressionSent = false
            vastAd.resetTracking()
            resetTrackingState()
            scheduleTrackingMessages()
            exoPlayer.seekTo(0L)
            startPlayback()
            ended = false
            startProgressTimer()
            if (hasCta) ctaButton.visibility = View.GONE
            showVideoControls()
        }
    }

    /**
     * This does nothing before the first start. The pause overlay is shown only when the player is
     * buffering or ready; in other states only videoPlayState changes.
     */
    private fun pausePlayback() {
        if (playCount == 0) {
            return
        }
        videoPlayState = PlayState.PAUSE
        pauseButton.visibility = View.GONE

        // 버퍼링 중이어도 일시정지 버튼을 보이게 설정
        val currentState = exoPlayer.playbackState
        if (currentState == Player.STATE_BUFFERING || currentState == Player.STATE_READY) {
            pauseAdPlayback()

            // 일시정지 버튼 표시, 재생 버튼 숨김
            pauseButton.visibility = View.VISIBLE
            playButton.visibility = View.GONE
        }
    }

    /**
     * Repeated BUFFERING callbacks are ignored while a cycle is in progress, so a cycle can begin
     * only from 0.
     */
    private fun onBufferingStarted() {
        if (bufferingState != 0) return
        if (showBufferingLog) {
            Log.d("CoviAdPlayerView", "버퍼링 시작, enablePlay = $enablePlay")
        }
        bufferingState = 1
    }

    /**
     * This runs on the progress timer's thread, so the UI work is posted to the main looper. It
     * finishes state 3 only while playback is allowed. A READY player then hides the pause overlay
     * and restarts for autoplay "atp", or shows the play overlay, and onBufferingEnd is reported
     * either way.
     */
    private fun checkBufferingEnd() {
        if (!enablePlay) return
        if (bufferingState == 3) {
            Handler(Looper.getMainLooper()).post {
                // 버퍼링 종료 시 일시정지 버튼 숨기고, playType에 따라 startPlayback() 또는 재생 버튼 처리
                if (exoPlayer.playbackState == Player.STATE_READY) {
                    pauseButton.visibility = View.GONE
                    if (autoPlay) {
                        if (playType == "atp") {
                            startPlayback()
                        } else {
                            playButton.visibility = View.VISIBLE
                        }
                    } else {
                        playButton.visibility = View.VISIBLE
                    }
                }
                adListener?.onBufferingEnd()
            }
            if (showBufferingLog) {
                Log.d("CoviAdPlayerView", "buffering 종료")
            }
            // The state is reset at once on the timer thread, so a later tick cannot post a second
            // restart.
            bufferingState = 0
        }
    }

    /**
     * onReadyToPlay, and AdEvents.loaded when there is an ad session, go out only on the first
     * READY after attach or error. A READY that ends a stall (state 2) reports bufferFinish, moves
     * to 3 for checkBufferingEnd and refreshes enablePlay through checkVisibility.
     */
    private fun onPlaybackReady() {
        if (readyCount == 0) {
            adListener?.onReadyToPlay()
            readyCount++
            if (activeCylalix) {
                sendAdLoaded()
            }
        }
        if (playType == "atp" && autoPlay) {
            // 재생 버튼 숨김
            playButton.visibility = View.GONE
        }
        if (bufferingState == 2) {
            if (showBufferingLog) {
                Log.d("CoviAdPlayerView", "Buffering has ended. enablePlay = $enablePlay")
            }
            if (activeCylalix) {
                mediaEvents?.bufferFinish()
            }
            bufferingState = 3
            checkVisibility()
        } else if (bufferingState == 1) {
            // Buffering ended without stopping playback, as on the initial load.
            bufferingState = 0
        }
    }

    /**
     * Both ended and adCompleted are set. The controls give way to the end screen, and the timer
     * stops, so visibility and buffering checks pause until replay restarts it.
     */
    private fun onVideoEnded() {
        ended = true
        adCompleted = true // 광고가 완료되었음을 표시
        showEndScreen()
        stopProgressTimer()
        adListener?.onVideoEnded()
        if (activeCylalix) {
            completeMediaEvents()
        }
    }

    private fun showEndScreen() {
        endScreenView.visibility = View.VISIBLE
        videoDurationView.visibility = View.GONE
        volumeOnOffButton.visibility = View.GONE
    }

    /**
     * kotlin.concurrent.timer runs the body on its own background thread, first after 200 ms and
     * then every 200 ms. The reference kept here is what stopProgressTimer cancels.
     */
    private fun startProgressTimer() {
        progressTimer = null
        progressTimer = timer(initialDelay = 200L, period = 200L) {
            checkVisibility()
            checkBufferingEnd()
        }
    }

    private fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    private fun updateVideoTime() {
        val durationMs = ((videoDuration * 1000).toLong())
        // Adding 999 ms rounds the remaining seconds up. A 15 s creative at position 4200 ms gives
        // (15000 + 999 − 4200) / 1000 = 11; at 15000 ms it gives 0, which hides the badge below.
        val duration = durationMs + 999 /* 영상의 시간 ceil 처리 */
        val currentTime = exoPlayer.currentPosition
        val remainTime = (duration - currentTime) / 1000 // 밀리초를 초로 변환
        videoTimeTextView.text = remainTime.toString()
        // The control layout's CTA appears once the position reaches 3000 ms, and nothing here
        // hides it again.
        if (hasCta && currentTime >= 3000L) {
            if (ctaButton.visibility == GONE) {
                ctaButton.visibility = VISIBLE
            }
        }
        if (remainTime < 1) {
            videoDurationView.visibility = View.GONE
        }
        // Removing before reposting keeps one pending update, even though player state changes
        // also call this method.
        playerView.removeCallbacks(progressRunnable)
        val state = exoPlayer.playbackState
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            playerView.postDelayed(progressRunnable, 200L)
        }
    }

    /**
     * The timer thread calls this every 200 ms, and onPlaybackReady calls it too. Without autoplay
     * it just allows playback. Otherwise playback is allowed only when the view is fully visible
     * and on screen, and only a change in that result posts work to the main looper.
     */
    private fun checkVisibility() {
        if (!autoPlay) {
            enablePlay = true
            return
        }
        val location = getScreenLocation(this)
        val rect = Rect()
        getGlobalVisibleRect(rect)
        // The rect's origin is replaced by the on-screen location, so the tests below compare
        // screen coordinates with the stored screen height.
        rect.top = location.y
        rect.left = location.x

        // 화면 세로 범위 안에 있는지 여부
        val onScreen = location.y + height >= 0 && rect.top <= screenSize.y
        val viewArea = width * height
        // A zero-size view divides by 1, so the ratio below cannot throw.
        val totalArea = if (viewArea == 0) 1 else viewArea
        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        // Integer division makes this 100 only when the whole view is visible. A 1000 × 500 view
        // with 1000 × 400 visible gives 400000 / 500000 = 0, so 0 percent.
        val visibleAreaPercentage = visibleRect.width() * visibleRect.height() / totalArea * 100
        val globalAreaRatio = rect.width() * rect.height() / totalArea

        // 뷰 전체가 보이고 화면 안에 있을 때만 재생 허용
        val shouldEnable = visibleAreaPercentage >= 100 && onScreen

        val visibilityRect = Rect()
        getDrawingRect(visibilityRect)
        if (shouldEnable != enablePlay) {
            enablePlay = shouldEnable
            Handler(Looper.getMainLooper()).post {
                // IDLE or BUFFERING turn enablePlay back to false so a later tick tries again.
                // READY starts "atp" playback or shows the play overlay, and ENDED hides both
                // overlays and keeps playback disallowed. Losing visibility while playing pauses
                // the ad and shows the pause overlay.
                val playbackState = exoPlayer.playbackState
                if (enablePlay) {
                    when (playbackState) {
                        Player.STATE_IDLE -> enablePlay = false
                        Player.STATE_BUFFERING -> enablePlay = false
                        Player.STATE_READY -> {
                            pauseButton.visibility = View.GONE
                            if (playType == "atp") {
                                startPlayback()
                            } else {
                                playButton.visibility = View.VISIBLE
                            }
                        }
                        Player.STATE_ENDED -> {
                            // 모든 버튼 숨기고 enablePlay = false 설정
                            playButton.visibility = View.GONE
                            pauseButton.visibility = View.GONE
                            enablePlay = false
                        }
                    }
                } else {
                    // 화면에서 벗어났을 때
                    if (playing) {
                        videoPlayState = PlayState.PAUSE
                        pauseAdPlayback()
                        playButton.visibility = View.GONE
                        pauseButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * playWhenReady is set on every call; the rest only updates the reported state. The first call
     * after attach or replay marks STARTED, and onVideoStarted is reported only on the very first
     * start. Later calls turn PAUSE or ERROR into RESUME and report onResume, and they resume the
     * ad session only outside a buffering cycle.
     */
    private fun startPlayback() {
        exoPlayer.playWhenReady = true
        
        if (!started) {
            started = true
            if (playCount == 0) {
                playCount++
                adListener?.onVideoStarted()
            }
            videoPlayState = PlayState.STARTED
        } else {
            // 이미 시작된 비디오가 일시정지되었다가 다시 재생될 때
            if(showBufferingLog) {
                Log.d("CoviAdPlayerView", "prevVideoPlayState = ${describeVideoPlayState(videoPlayState)}")
                Log.d("CoviAdPlayerView", "playbackState = ${describePlaybackState(exoPlayer.playbackState)}")
            }
            if (videoPlayState == PlayState.PAUSE || videoPlayState == PlayState.ERROR) {
                videoPlayState = PlayState.RESUME
                adListener?.onResume()

                // 일시정지한 상태에서 resume되면 CYLALIX 재개
                if (bufferingState == 0 && activeCylalix) {
                    resumeAdSession()
                }
            }
        }
    }

    /**
     * This is the pause overlay's click handler. It resumes through startPlayback, so a paused ad
     * records RESUME and reports onResume.
     */
    private fun resumePlayback() {
        if (enablePlay) {
            startPlayback()
            pauseButton.visibility = View.GONE
        }
    }

    /**
     * onPause goes to the host on every call, even if playback was already paused.
     * mediaEvents.pause is skipped during a buffering cycle, where bufferStart was sent instead.
     */
    private fun pauseAdPlayback() {
        adListener?.onPause()
        exoPlayer.playWhenReady = false
        if (activeCylalix) {
            if(showCylalixLog) {
                Log.d("CoviAdPlayerView", "mediaEvents?.pause() called")
            }
            if (bufferingState == 0) {
                mediaEvents?.pause()
            }
        }
    }

    /**
     * This sets the player volume to 0 and reports volume 0 to the ad session. It updates
     * volumeOnOffButton, so it must not run before createControlLayout.
     */
    private fun mute() {
        isMuted = true
        exoPlayer.volume = 0f
        volumeOnOffButton.setImageResource(R.drawable.unmute_96x96)
        if(verbose) {
            Log.d("CoviAdPlayerView", "changeMute() called")
        }
        if (activeCylalix) {
            mediaEvents?.volumeChange(0f)
        }
    }

    private fun unmute() {
        isMuted = false
        exoPlayer.volume = 1f
        volumeOnOffButton.setImageResource(R.drawable.mute_96x96)
        if(verbose) {
            Log.d("CoviAdPlayerView", "changeUnmute() called")
        }
        if (activeCylalix) {
            mediaEvents?.volumeChange(1f)
        }
    }

    /**
     * isMuted is flipped first only to pick the branch; mute and unmute then set it again to the
     * same value.
     */
    private fun toggleMute() {
        isMuted = !isMuted
        if (isMuted) {
            mute()
        } else {
            unmute()
        }
    }

    /**
     * Each non-blank click tracker is sent without waiting, and TrackingCallback ignores the
     * results. Then a click interaction goes to the ad session, and the click-through URL opens
     * with an ACTION_VIEW intent.
     */
    private fun openClickThrough() {
        if (!hasCta) {
            return
        }
        adListener?.onLanding()

        // 클릭 트래킹 URL 전송
        val clickTrackingUrls = vastAd.creative.videoClicks.clickTrackings
        for (trackingUrl in clickTrackingUrls) {
            // trackingUrl이 빈 문자열이거나 공백만 있는 경우 건너뜀
            if (!trackingUrl.isBlank()) {
                val request = Request.Builder().url(trackingUrl).build()
                httpClient.newCall(request).enqueue(TrackingCallback())
            }
        }
        if (activeCylalix) {
            mediaEvents?.adUserInteraction(InteractionType.CLICK)
        }
        val clickThrough = vastAd.creative.videoClicks.clickThrough
        val intent = Intent(Intent.ACTION_VIEW, clickThrough.toUri())
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * This opens a fixed page in whatever app handles ACTION_VIEW.
     */
    private fun openPrivacyPolicy() {
        val url = "https://files.example/info/privacy.html"
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        ContextCompat.startActivity(context, intent, null)
    }

    // dp(px) 변환 유틸
    private fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    /**
     * The flag keeps a second call from adding the same listeners twice; detachListeners clears
     * it.
     */
    private fun attachListeners() {
        if (!listenersAttached) {
            exoPlayer.addListener(videoPlayerListener)
            exoPlayer.addVideoListener(videoEventListener)
            listenersAttached = true
        }
    }

    private fun detachListeners() {
        exoPlayer.removeListener(videoPlayerListener)
        exoPlayer.removeVideoListener(videoEventListener)
        listenersAttached = false
    }

    /**
     * While attached, every pause of the owner mutes the ad, ended or not; playback is paused only
     * when the ad has not ended.
     */
    private fun handleLifecyclePause() {
        if (!attached) {
            return
        }
        muteAd()
        if (ended) {
            return
        }
        pausePlayback()
    }

    /**
     * Playback is allowed without a visibility check, so an "atp" ad restarts as soon as the owner
     * resumes. The next checkVisibility tick may take that back if the view is off screen.
     */
    private fun handleLifecycleResume() {
        if (!attached) {
            return
        }
        if (ended) {
            return
        }
        enablePlay = true
        updatePlayPauseButtons()
    }

    /**
     * The event objects are dropped before the session is finished, so later calls through them
     * become no-ops.
     */
    private fun releaseAdSession() {
        adEvents = null
        mediaEvents = null
        adSession?.finish()
        adSession = null
    }

    private fun resumeAdSession() {
        if(showCylalixLog) {
            Log.d("CoviAdPlayerView", "resumeCylalix() called")
        }
        mediaEvents?.resume()
    }

    private fun completeMediaEvents() {
        if(showCylalixLog) {
            Log.d("CoviAdPlayerView", "mediaEvents?.complete() called")
        }
        mediaEvents?.complete()
    }

    /**
     * Every pending tracking message is cancelled and cleared; detach runs this before the player
     * is released.
     */
    private fun cancelMessages() {
        for (entry in messageMap.entries) {
            val key = entry.key
            if (messageMap[key] != null) {
                messageMap[key]!!.cancel()
                messageMap[key] = null
            }
        }
    }

    /**
     * Each key gets a new message, and a key whose trackers include an empty URL gets null.
     */
    private fun scheduleTrackingMessages() {
        for (entry in messageMap.entries) {
            messageMap[entry.key] = createTrackingMessage(entry.key)
        }
    }

    /**
     * Keys in the creative's track events that are missing from the map, except "imp", are added
     * so they get messages too. Then every entry is set to null without cancelling, ready for
     * scheduleTrackingMessages.
     */
    private fun resetTrackingState() {
        for (entry in vastAd.creative.trackEvents.entries) {
            val key = entry.key
            if (!messageMap.containsKey(key) && key != "imp") {
                messageMap[key] = null
            }
        }
        for (entry in messageMap.entries) {
            messageMap[entry.key] = null
        }
    }

    /**
     * The media file is read as one progressive HTTP source, with the package name passed to the
     * data source factory as its user agent.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        val factory = DefaultHttpDataSourceFactory(context.packageName)
        return ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        if(verbose) {
            Log.d("CoviAdPlayerView", "onResume() called with: owner = [$owner]")
        }
        handleLifecycleResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        if(verbose) {
            Log.d("CoviAdPlayerView", "onPause() called with: owner = [$owner]")
        }
        handleLifecyclePause()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * This runs once per attach, since detach clears the flag after releasing the player. The
     * player starts preparing the media file at once and is muted before any playback.
     * videoDuration comes from the VAST creative, not from the player.
     */
    private fun initExoPlayer() {
        if (exoPlayerCreated) {
            return
        }
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        val videoUrl = vastAd.creative.mediaFile.url
        videoDuration = vastAd.creative.duration
        val uri = videoUrl.toUri()
        val mediaSource = createMediaSource(uri)
        exoPlayer.prepare(mediaSource)
        volume = exoPlayer.volume
        exoPlayer.volume = 0f
        exoPlayerCreated = true
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * With fixedAspectRatio, the height follows the media file's ratio: a 1080 px measured width
     * and a 1920 × 1080 file give 1080 / 1920 × 1080 = 607 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (fixedAspectRatio) {
            // 미디어 파일의 가로/세로 비율로 높이 계산
            val videoWidth = vastAd.creative.mediaFile.width
            val videoHeight = vastAd.creative.mediaFile.height
            val height = (MeasureSpec.getSize(widthMeasureSpec).toFloat() / videoWidth * videoHeight).toInt()
            layoutParams.height = height
        }
    }

    /**
     * Order matters here. vastAd must be set before attach. activeCylalix must be set before
     * setupPlayerViews so inflatePlayerView keeps rootView for the ad session. The dp sizes,
     * exoPlayer and hasCta must be ready before setupPlayerViews, because the views read them.
     * mute() comes after it because it updates volumeOnOffButton.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // CYLALIX is active only when a verification resource URL exists.
        if (vastAd.verification.resourceUrl.isNotEmpty()) {
            activeCylalix = true
        }

        if (verbose) {
            Log.d("CoviAdPlayerView", "onAttachedToWindow() called")
        }

        // From here on, the lifecycle handlers act on pause and resume.
        attached = true

        // dp 값 초기화
        dpMargin2 = dpToPx(2)
        dpMargin3 = dpToPx(3)
        dpMargin4 = dpToPx(4)
        dpMargin5 = dpToPx(5)
        dpPadding6 = dpToPx(6)
        dpMargin8 = dpToPx(8)
        dpSize12 = dpToPx(12)
        dpSize24 = dpToPx(24)
        dpSize25 = dpToPx(25)
        dpIconSize30 = dpToPx(30)
        dpButtonHeight32 = dpToPx(32)
        dpSize34 = dpToPx(34)
        dpSize38 = dpToPx(38)
        dpSize42 = dpToPx(42)
        dpSize45 = dpToPx(45)
        dpSize72 = dpToPx(72)
        dpButtonWidth80 = dpToPx(80)
        dpSize96 = dpToPx(96)
        dpSize120 = dpToPx(120)
        
        // Reset so onReadyToPlay is reported once more for this attach.
        readyCount = 0

        // 리스너 및 ExoPlayer 설정
        initExoPlayer()
        attachListeners()

        // A blank click-through URL means no CTA buttons are built, and openClickThrough returns
        // early.
        hasCta = !vastAd.creative.videoClicks.clickThrough.isBlank()

        // 이 함수는 playerView를 생성하고, 그 안에 controlLayout이 쌓이는 구조입니다.
        setupPlayerViews()

        mute()

        // A fresh ad starts the ad session, the timer and tracking. startPlayback runs here only
        // if enablePlay is already true; otherwise the timer's visibility check starts "atp"
        // playback later.
        if (!ended && !adCompleted) {
            // 광고 동영상을 새로 로드하는 경우

            // CYLALIX 설정
            if (activeCylalix) {
                Log.i("CoviAdPlayerView", "CYLALIX Active")
                setupAdSession()
            }

            // Progress Timer 시작
            startProgressTimer()

            // 트래킹 시작
            resetTrackingState()        // 재생 시작시 트래킹 초기 상태로
            scheduleTrackingMessages()

            // 비디오 재생
            if (playType == "atp" && enablePlay) {
                startPlayback()
            }
        } else {
            // 이미 재생이 끝난 광고인 경우
            //    - 종료 이미지가 있으면 리스너 해제
            if (!vastAd.extension.endImageUrl.isBlank()) {
                // With an end image, player events no longer reach this view, so the image end
                // screen stays in place.
                exoPlayer.removeListener(videoPlayerListener)
                exoPlayer.removeVideoListener(videoEventListener)
            }

            // 재생 버튼 숨김
            playButton.visibility = View.GONE
            // This stops the player from playing and reports onPause to the host even though
            // nothing was playing.
            pauseAdPlayback()
            showEndScreen()
        }
    }

    /**
     * Only "ctp" ads react here. Both branches pause the player, and portrait also swaps the pause
     * overlay for the play button. A null configuration falls into the second branch.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (playType == "ctp") {
                pauseAdPlayback()
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }
        } else if (playType == "ctp") {
            pauseAdPlayback()
        }
    }

    /**
     * The timer stops first. Listeners and pending tracking messages are removed before the player
     * is released, and clearing exoPlayerCreated lets the next attach build a new player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        stopProgressTimer()
        detachListeners()
        cancelMessages()
        exoPlayer.release()
        exoPlayerCreated = false
        // The views setupPlayerViews added are bound to the released player; the next attach
        // builds them again.
        removeAllViews()

        if(verbose) {
            Log.d("CoviAdPlayerView", "onDetachedFromWindow() called")
        }
        // A replay clears activeCylalix, but the session it started still has to be finished.
        if (adSession != null) {
            releaseAdSession()
        }
    }

    /**
     * NONE holds until the first start; ERROR comes from player errors, and PAUSE and RESUME from
     * the pause paths and startPlayback.
     */
    enum class PlayState { NONE, STARTED, PAUSE, RESUME, ENDED, ERROR }

    /**
     * Only the buffering callbacks have default bodies, so hosts must implement the rest.
     */
    interface AdListener {
        fun onError()
        fun onLanding()
        fun onReplay()
        fun onVideoStarted()

        fun onPause()
        fun onResume()

        fun onVideoEnded()

        fun onReadyToPlay()

        fun onBufferingStart() {}

        fun onBufferingEnd() {}
    }

    /**
     * This builds a PlayerMessage that fires on the main looper when playback reaches the key's
     * offset, and is deleted after delivery. In the loop each tracker overwrites the offset, so
     * the last one wins. "start" uses 10 ms, and other keys multiply the offset by 1000, so 5
     * becomes 5000 ms. An empty tracker URL returns null.
     */
    private fun createTrackingMessage(key: String): PlayerMessage? {
        var offset: Long = 0
        val clickTrackingUrls = vastAd.creative.trackEvents.get(key)
        // The key must exist in the creative's track events, since the non-null assertion throws
        // when it does not.
        for (i in clickTrackingUrls!!) {
            val trackingUrl = i.url
            val positionMS = i.offset

            // trackingUrl이 빈 문자열이면 메시지를 만들지 않음
            if (trackingUrl == "") {
                return null
            }

            // 밀리초로 변환 ("start"는 10ms)
            if (key == "start") {
                offset = 10
            } else {
                offset = (positionMS * 1000L).toLong()
            }
        }

        // Each tracker is sent at most once, guarded by its sendCount. The "start" message also
        // sends impression trackers if the first frame did not. Only the first tracker of a key
        // mirrors the event to the ad session, so a key sends one HTTP request per tracker but one
        // session event.
        return exoPlayer.createMessage { messageType, payload ->
            val trackingUrls = vastAd.creative.trackEvents.get(key)
            for (j in trackingUrls!!.indices) {
                val tracking = trackingUrls[j]
                val trackingUrl = tracking.url
                if (tracking.sendCount == 0) {
                    tracking.sendCount = tracking.sendCount + 1
                    if (key == "start" && !impressionSent) {
                        sendImpressionTrackers()
                    }
                    val duration = exoPlayer.duration
                    val request = Request.Builder().url(trackingUrl).build()
                    httpClient.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Either HTTP outcome clears the key's map entry, since the delivered
                            // message is already deleted; these callbacks run on OkHttp's thread.
                            messageMap[key] = null
                        }

                        override fun onResponse(call: Call, response: Response) {
                            messageMap[key] = null
                            if(showNetworkLog) {
                                Log.d("CoviAdPlayerView", "로그 전송 event = $key, positionMS = $offset, url = $trackingUrl")
                            }
                        }
                    })
                    // 첫 번째 트래킹에 대해서만 CYLALIX 이벤트 전송
                    if (activeCylalix && j == 0) {
                        sendQuartileEvent(key, duration)
                    }
                }
            }
        }
            .setHandler(Handler(Looper.getMainLooper()))
            .setPosition(offset)
            .setDeleteAfterDelivery(true)
            .send()
    }

    /**
     * The loaded event describes a non-skippable, autoplay ad in standalone position.
     */
    private fun sendAdLoaded() {
        if (!loadedSent) {
            val vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
            if(showCylalixLog) {
                Log.d("CoviAdPlayerView", "adEvents.loaded() VastProperties = [$vastProperties]")
            }
            adEvents?.loaded(vastProperties)
            loadedSent = true
        }
    }

    /**
     * Keys other than these, such as "qtr4", send no CYLALIX event here.
     */
    private fun sendQuartileEvent(event: String, duration: Long) {
        if(showCylalixLog) {
            Log.d("CoviAdPlayerView", "sendQuartileCylalix() called with: event = [$event]")
            when (event) {
                "start" -> Log.d("CoviAdPlayerView", "mediaEvents?.start() called with: duration = [${duration.toFloat()}], volume = [0.0f]")
                "qtr1" -> Log.d("CoviAdPlayerView", "mediaEvents?.firstQuartile() called")
                "qtr2" -> Log.d("CoviAdPlayerView", "mediaEvents?.midpoint() called")
                "qtr3" -> Log.d("CoviAdPlayerView", "mediaEvents?.thirdQuartile() called")
            }
        }
        // "start" also records the impression on AdEvents, passing the player duration in
        // milliseconds and volume 0.
        when (event) {
            "start" -> {
                mediaEvents?.start(duration.toFloat(), 0.0f)
                adEvents?.impressionOccurred()
            }
            "qtr1" -> mediaEvents?.firstQuartile()
            "qtr2" -> mediaEvents?.midpoint()
            "qtr3" -> mediaEvents?.thirdQuartile()
        }
    }

    /**
     * Every impression tracker whose sendCount is still 0 is sent and marked, so repeated calls
     * send nothing new. impressionSent becomes true only when at least one tracker is sent; an
     * empty list leaves it false. The track events must contain an "imp" entry.
     */
    private fun sendImpressionTrackers() {
        val vastImpressions = vastAd.creative.trackEvents["imp"]
        for (i in vastImpressions!!.indices) {
            val trackingEvent = vastImpressions[i]
            val trackingUrl = trackingEvent.url
            val positionMS = trackingEvent.offset
            val status = trackingEvent.sendCount
            // This offset is used only in the log line.
            val impressionOffset = (positionMS * 1000L).toLong()
            if (status == 0) {
                trackingEvent.sendCount = trackingEvent.sendCount + 1
                impressionSent = true
                val request = Request.Builder().url(trackingUrl).build()
                httpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}

                    override fun onResponse(
                        call: Call,
                        response: Response
                    ) {
                        if(showNetworkLog) {
                            Log.d("CoviAdPlayerView", "로그 전송 event = $EVENT_IMPRESSION, positionMS = $impressionOffset")
                        }
                    }
                })
            }
        }
    }

    /**
     * Click trackers use this, and their results are ignored.
     */
    private class TrackingCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {}
    }

    /**
     * This returns the absolute screen position that checkVisibility uses in place of the global
     * rect's origin.
     */
    private fun getScreenLocation(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    /**
     * These labels serve only the buffering log, and NONE maps to an empty string.
     */
    private fun describeVideoPlayState(videoPlayState: PlayState): String {
        return when (videoPlayState) {
            PlayState.STARTED -> "Started"
            PlayState.PAUSE -> "Pause"
            PlayState.RESUME -> "Resume"
            PlayState.ENDED -> "Ended"
            PlayState.ERROR -> "Error"
            else -> ""
        }
    }

    /**
     * These labels serve only the buffering log, and unknown states map to an empty string.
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

    /**
     * The player view's context must be a ContextWrapper whose base is an AppCompatActivity, or an
     * AppCompatActivity itself; anything else makes a cast throw.
     */
    private fun getAppCompatActivity(): AppCompatActivity {
        val contextWrapper = playerView.context as ContextWrapper
        return if (contextWrapper.baseContext is AppCompatActivity) {
            contextWrapper.baseContext as AppCompatActivity
        } else {
            contextWrapper as AppCompatActivity
        }
    }

    /**
     * The end screens call this just before Glide loads into a view.
     */
    private fun isActivityAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }
}
