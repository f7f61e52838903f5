/*
 * Maps a numeric server error code to a known error kind.
 */
package com.zenvitec.buzzad.benefit.core.video.data.valueobject

import com.zenvitec.lib.BuzzLog

import java.util.NoSuchElementException

enum class VideoClickErrorType(val code: Int) {
    ALREADY_PARTICIPATED(9020),
    UNKNOWN(-100),
    ;

    companion object {
        private const val TAG = "VideoClickErrorType"

        fun fromCode(code: Int?): VideoClickErrorType {
            return try {
                // A null code matches no constant, so null and any code other than 9020 or -100
                // log an error and return UNKNOWN; -100 matches UNKNOWN directly without logging.
                VideoClickErrorType.values().first { code != null && it.code == code }
            } catch (e: NoSuchElementException) {
                BuzzLog.e(TAG, "Unknown Server Error Code: $code")
                UNKNOWN
            }
        }
    }
}
