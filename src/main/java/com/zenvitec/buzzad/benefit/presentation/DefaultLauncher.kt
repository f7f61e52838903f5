/*
 * Opens each landing page by passing its URI, as a string, to BuzzAdBrowser.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.buzzad.browser.BuzzAdBrowser

/**
 * Opens landing pages in the browser.
 */
class DefaultLauncher : LauncherInternal {
    override fun launch(context: Context, launchInfo: LaunchInfo) {
        BuzzAdBrowser.getInstance(context).open(launchInfo.uri.toString())
    }
}
