/*
 * Receives the SDK login result and only logs it. The failure's error type is not recorded, and no
 * state changes.
 */
package com.skt.logii.ui.activity

import com.zenvitec.sdk.ZenvitecSdkLoginListener
import app.local.Logger

internal class ZenvitecLoginListener : ZenvitecSdkLoginListener {
    override fun onFailure(errorType: ZenvitecSdkLoginListener.ErrorType) {
        Logger.logInfo("zenvitec login failed")
    }

    override fun onSuccess() {
        Logger.logInfo("zenvitec login onSuccess")
    }
}
