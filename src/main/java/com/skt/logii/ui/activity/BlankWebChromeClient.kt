/*
 * A WebChromeClient with no overrides, so every callback keeps the platform default.
 */
package com.skt.logii.ui.activity

import android.webkit.WebChromeClient

internal class BlankWebChromeClient : WebChromeClient()
