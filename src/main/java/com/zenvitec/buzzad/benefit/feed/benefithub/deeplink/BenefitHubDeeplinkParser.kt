/*
 * Routes a benefit hub deeplink to actions on the view model. The URI is first checked for the SDK
 * scheme, host and a /benefithub path prefix, and anything else is logged and dropped. A
 * /benefithub/feed path reads its query string and applies a filter_name value as the selected
 * filter. A daily_reward or lucky_box path opens the lucky box detail page, and the bare
 * /benefithub path is accepted with no further action.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.deeplink

import android.content.Context
import android.net.Uri

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink
import com.zenvitec.lib.BuzzLog

internal object BenefitHubDeeplinkParser {
    suspend fun openWithDeeplink(viewModel: BenefitHubFragmentViewModel, deeplink: Uri?, context: Context, feedConfig: FeedConfig, entryPoint: EntryPoint) {
        if (deeplink == null) {
            BuzzLog.d("BenefitHubDeeplinkParser", "Deeplink is null")
            return
        }

        val scheme = deeplink.scheme
        val host = deeplink.host
        val path = deeplink.path

        // Only the SDK scheme with the SDK host and a path starting with /benefithub is
        // handled. Anything else is logged and ignored.
        if (scheme != ZenvitecSdkDeeplink.scheme || host != ZenvitecSdkDeeplink.host || path == null || !path.startsWith("/benefithub")) {
            BuzzLog.e("BenefitHubDeeplinkParser", "Invalid deeplink: $deeplink")
            return
        }

        // Each &-separated pair is split at "=": "filter_name=abc&x=1" applies filter abc and logs
        // x as unknown. A pair with no "=", such as "foo", has no value and is skipped without a
        // log. "a=b=c" yields value b.
        if (path.startsWith("/benefithub/feed")) {
            val query = deeplink.query
            query?.split("&")?.forEach {
                val queryKey = it.split("=")[0]
                val queryValue = it.split("=").getOrNull(1) ?: return@forEach
                when (queryKey) {
                    "filter_name" -> {
                        val filterIndex = viewModel.getFilterIndexFromName(queryValue)
                        viewModel.onFilterClicked(filterIndex)
                    }
                    else -> BuzzLog.e("BenefitHubDeeplinkParser", "Unknown query key: $queryKey")
                }
            }

        } else if (path.startsWith("/benefithub/daily_reward") ||
            path.startsWith("/benefithub/lucky_box")
        ) {
            // Both the daily_reward and lucky_box prefixes open the same detail page.
            viewModel.showLuckyBoxDetailPage()

        } else if (path != "/benefithub") {
            // Because the earlier check is a prefix test, paths such as /benefithub/other or
            // /benefithubx arrive here and are only logged.
            BuzzLog.e("BenefitHubDeeplinkParser", "Unknown path: $path")
        }
    }
}
