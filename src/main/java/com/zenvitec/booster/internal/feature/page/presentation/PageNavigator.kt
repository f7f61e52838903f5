/*
 * Opens the page with a given id by fetching the config, picking the page with FindPageById, and
 * acting on that page's destination. A campaign destination is shown through BuzzBooster, and a
 * deep link starts an activity. Errors in the chain go to NavigationErrorLogger.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class PageNavigator(private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig) {
    @SuppressLint("CheckResult")
    fun navigate(activity: Activity, pageId: String) {
        val findPageById = FindPageById(pageId)

        // Config fetching and page lookup run on the io scheduler, and the result is delivered on
        // the main thread, where activities are started and campaigns are shown.
        fetchBuzzBoosterConfig()
            .map(findPageById)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                if (page != null) {
                    navigateTo(activity, page)
                } else {
                    BuzzLog.e(TAG, "Cannot find the page: $pageId")
                }
            }, NavigationErrorLogger(pageId))
    }

    private fun navigateTo(
        activity: Activity,
        page: Page,
    ) {
        // An unknown destination is only logged, and nothing is opened.
        when (val destination = page.destination) {
            is Page.Destination.Campaign -> {
                BuzzBooster.getInstance().showCampaign(activity, destination.campaignId)
            }

            is Page.Destination.DeepLink -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.url)))
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e(TAG, "Cannot found the activity for the deep link: ${destination.url}")
                }
            }

            is Page.Destination.Unknown -> {
                BuzzLog.e(TAG, "Failed to navigate to page: ${page.id}")
            }
        }
    }

    companion object {
        private const val TAG = "PageNavigator"
    }
}
