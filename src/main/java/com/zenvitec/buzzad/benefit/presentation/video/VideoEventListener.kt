package com.zenvitec.buzzad.benefit.presentation.video

/**
 * What a media view tells about the video of the ad it shows.
 */
interface VideoEventListener {
    fun onLanding()

    fun onVideoStarted()

    fun onVideoEnded()

    fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?)

    fun onResume()

    fun onPause()

    fun onReplay()
}
