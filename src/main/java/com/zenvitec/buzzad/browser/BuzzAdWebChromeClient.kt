package com.zenvitec.buzzad.browser

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.zenvitec.lib.BuzzLog

/**
 * Sends the console of an ad's web page to the SDK log.
 */
class BuzzAdWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        BuzzLog.d("BuzzAdWebChromeClient", "${consoleMessage.sourceId()}:${consoleMessage.lineNumber()} ${consoleMessage.message()}")
        return true
    }
}
