package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Navigator class for handling InApp message navigation.
 * This class is responsible for:
 * 1. Checking if InApp messages should be skipped
 * 2. Fetching BuzzBoosterConfig
 * 3. BuzzBoosterConfig.sdkEnable check
 * 4. Fetching InApp messages
 * 5. Navigating to InAppMessageActivity if messages are available
 *
 * Flow: Config fetch → sdkEnable check → InApp message fetch → navigate
 */
internal class InAppMessageNavigator(
    private val skipInAppMessageService: SkipInAppMessageService,
    private val fetchInAppMessages: FetchInAppMessages,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    /**
     * Navigates to InApp message activity if messages should be shown and exist.
     * Config fetch, then InApp message fetch.
     *
     * @param context Android context for starting activity
     * @param userId User ID used to fetch messages
     */
    fun navigate(context: Context, userId: String) {
        // The skip check runs before any fetch, so a skipped call makes no config or message
        // request at all.
        if (!skipInAppMessageService.isNeedToSkip()) {
            fetchAndNavigate(context, userId)
        }
    }

    private fun fetchAndNavigate(
        context: Context,
        userId: String,
    ) {
        // subscribeOn applies to the whole upstream chain, so the config and message fetches both
        // run on the io scheduler.
        val configSingle = fetchBuzzBoosterConfig()
            .subscribeOn(Schedulers.io())

        // An empty message list is dropped by filter and the chain completes with no callback, so
        // no activity starts and nothing is logged.
        configSingle
            .flatMap { buzzBoosterConfig ->
                if (buzzBoosterConfig.sdkEnable) {
                    fetchInAppMessages(userId).map { inAppMessages ->
                        inAppMessages to buzzBoosterConfig
                    }
                } else {
                    // A disabled SDK becomes an error so it reaches the error consumer, which only
                    // logs it and never navigates.
                    Single.error(
                        Throwable("BuzzBooster SDK is disabled - navigateWhenInAppMessagesNotEmpty skipped"),
                    )
                }
            }
            .filter { pair -> pair.first.isNotEmpty() }
            .map { pair -> ArrayList(pair.first) to pair.second }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (inAppMessages, buzzBoosterConfig) ->
                    InAppMessageActivity.startActivity(context, inAppMessages, buzzBoosterConfig)
                },
                { e ->
                    BuzzLog.d("InAppMessageNavigator", "Failed to fetch in-app messages", e)
                },
            )
    }
}
