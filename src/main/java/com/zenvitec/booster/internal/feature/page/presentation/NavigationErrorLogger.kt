/*
 * Logs a navigation failure together with the page id it was built with; PageNavigator passes it
 * as the error handler of its subscription.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import com.zenvitec.lib.BuzzLog

internal class NavigationErrorLogger(
    private val pageId: String,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }

    private fun logError(it: Throwable) {
        BuzzLog.e(TAG, "Failed to navigate to page: $pageId", it)
    }

    companion object {
        private const val TAG = "PageNavigator"
    }
}
