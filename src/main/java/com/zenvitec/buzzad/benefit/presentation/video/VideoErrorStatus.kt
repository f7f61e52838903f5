package com.zenvitec.buzzad.benefit.presentation.video

enum class VideoErrorStatus {
    /** The player failed for a reason it did not tell. */
    PLAY_ERROR_UNKNOWN,

    /** This build shows no video player: the video creative is not played. */
    NOT_PLAYABLE,
}
