/*
 * IOException carrying a failure category for video click requests, so it can be thrown where an
 * IOException is expected.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import java.io.IOException

class VideoClickError(val errorType: ErrorType) : IOException() {
    enum class ErrorType {
        UNKNOWN_NETWORK_ERROR,
        ALREADY_PARTICIPATED,
        REQUEST_ERROR,
        UNKNOWN_SERVER_ERROR,
        UNKNOWN_ERROR,
    }
}
