/*
 * Values and contracts of the video ad code: load parameters, the loaded ad, finished status per
 * key, playback callbacks and control, and the failure types.
 */
package com.zenvitec.lib.covi.internal.domain.model

internal enum class AutoPlay { ENABLED, DISABLED, ON_WIFI }

internal data class LoadVideoAdParams(
    val adKey: String,
    val adId: String,
    val age: Int,
    val gender: Gender,
    val autoPlay: AutoPlay,
    val pcode: String,
    val category: String,
) {
    /**
     * An alias that always returns adKey, so both names refer to the same ad.
     */
    val videoAdKey: String get() = adKey

    enum class Gender { MALE, FEMALE }
}

/**
 * Context here is a type parameter, not Android's class, so these params can carry any context
 * type.
 */
internal data class LoadVideoViewParams<Context>(
    val adKey: String,
    val autoPlay: AutoPlay,
    val context: Context,
    val eventListener: VideoAdEventListener,
    val isWifiConnected: () -> Boolean,
) {
    val videoAdKey: String get() = adKey

    /**
     * A new object is built on each read, and isWifiEnabled calls isWifiConnected every time, so
     * it gives the current state rather than one taken at creation.
     */
    val wifiStateChecker: WifiStateChecker
        get() = object : WifiStateChecker {
            override val isWifiEnabled: Boolean get() = isWifiConnected()
        }
}

/**
 * A loaded video ad: its media and the texts shown beside it.
 */
internal data class VideoAd(
    val videoUrl: String,
    val duration: Int,
    val width: Int,
    val height: Int,
    val title: String = "",
    val description: String = "",
    val cta: String = "",
    val iconUrl: String = "",
)

/**
 * isFinished is a var that starts false; the repository stores it per video ad key.
 */
internal data class PersistentVideoStatus(var isFinished: Boolean = false)

internal interface VideoAdEventListener {
    fun onError()
    fun onLanding()
    fun onPause()
    fun onReplay()
    fun onResume()
    fun onVideoEnded()
    fun onVideoStarted(wasVideoEnded: Boolean)
}

internal interface VideoController {
    fun play()
    fun pause()
    fun isPlaying(): Boolean
    fun onVisibilityChanged(visible: Boolean)
    fun isVisible(): Boolean
    fun setPlayEnded()
}

internal interface WifiStateChecker {
    val isWifiEnabled: Boolean
}

/**
 * Three failure kinds, each carrying only a message.
 */
internal class VideoAdNoFillException(message: String) : Exception(message)

internal class VideoAdInvalidParameterException(message: String) : Exception(message)

internal class VideoAdUnknownException(message: String) : Exception(message)
