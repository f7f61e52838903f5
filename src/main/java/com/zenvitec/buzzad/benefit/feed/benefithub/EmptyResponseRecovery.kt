/*
 * Recovery function for a feed list Single: it logs every fetch error, turns an EMPTY_RESPONSE
 * into an empty list and re-emits any other error unchanged, so callers see no items instead of a
 * failure when there is nothing to show.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Converts EMPTY_RESPONSE errors to empty list.
 */
internal object EmptyResponseRecovery : Function1<Throwable, SingleSource<out List<FeedListItem>>> {
    override fun invoke(error: Throwable): SingleSource<out List<FeedListItem>> {
        // AdError is built from the throwable so its classified type and message can be read.
        val adError = AdError(error)
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "fetchItemList error. type: ${adError.adErrorType}, message: ${adError.message}"
        )
        return if (adError.adErrorType == AdError.AdErrorType.EMPTY_RESPONSE) {
            Single.just(listOf())
        } else {
            Single.error(error)
        }
    }
}
