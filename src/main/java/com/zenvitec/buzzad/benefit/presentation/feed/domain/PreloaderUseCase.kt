/*
 * Preloads feed items: it reads a remote feed config, runs one loader fetch for each request-data
 * entry in it, and folds the outcomes into a single Completable. preload refuses to start without
 * privacy-policy consent or while the preloading flag is set. doPreload sets that flag and clears
 * it in doFinally. Each fetch runs on the io scheduler and delivers on the main thread.
 * judgePreloadResult turns each fetch into a result value, so one failure does not cut short the
 * others.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PreloaderUseCase(
    var feedConfig: FeedConfig,
    var privacyPolicyManager: PrivacyPolicyManager,
    var feedRemoteConfigService: FeedRemoteConfigService,
    var feedItemLoaderManager: FeedItemLoaderManager,
) {
    private val disposables = CompositeDisposable()
    /**
     * Set when doPreload builds its chain and cleared in that chain's doFinally. While it is true,
     * preload returns a WAITING_FOR_RESPONSE error.
     */
    private var preloading = false

    fun preload(): Completable {
        // Consent is checked before the preloading flag, so missing consent is reported even while
        // a preload is running.
        if (!privacyPolicyManager.canAllocateAd()) {
            BuzzLog.w(TAG, "Fail to preload:Privacy Policy is not accepted.")
            return Completable.error(
                AdError(
                    IllegalStateException(
                        "Failed to Load ads: Privacy Policy is not accepted.",
                    ),
                ),
            )
        } else if (preloading) {
            BuzzLog.w(TAG, "Fail to preload: Already preloading")
            return Completable.error(AdError(AdError.AdErrorType.WAITING_FOR_RESPONSE))
        } else {
            return doPreload()
        }
    }

    private fun doPreload(): Completable {
        preloading = true
        return feedRemoteConfigService.feedRemoteConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                BuzzLog.e(TAG, "Failed to load FeedRemoteConfigRecord", throwable)
            }
            .flatMapCompletable { remoteConfig ->
                val feedItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                // Called once, before any per-request fetch is built, so every fetch below shares
                // this same loader after its reset.
                feedItemLoader.reset()

                // Builds one Completable per allRequestData entry, in order. A null entry still
                // yields a fetch with the defaults from preloadRequestData.
                judgePreloadResult(
                    remoteConfig.allRequestData.map { preloadRequestData(feedItemLoader, it) },
                )
            }.doFinally { preloading = false }
    }

    private fun preloadRequestData(
        feedItemLoader: FeedListItemLoader,
        requestData: FeedRequestData?,
    ): Completable {
        // A null requestData loads with no filters, no articles, V3_ADS and only ZENVITEC_AD
        // campaigns.
        val revenueTypes = requestData?.revenueTypes
        val categories = requestData?.categories
        val cpsCategories = requestData?.cpsCategories
        val shouldLoadArticle = requestData?.shouldLoadArticle ?: false
        // Nullable filters pass through as null, while the flag, target and campaign types fall
        // back to concrete values, because fetchFeedItems takes them as non-null.
        val requestTarget = requestData?.requestTarget ?: RequestTarget.V3_ADS

        val adnetworkCampaignTypes = requestData?.adnetworkCampaignTypes
            ?: arrayOf(AdnetworkCampaignType.ZENVITEC_AD)
        val forceRevenueTypes = requestData?.forceRevenueTypes

        return fetchFeedItems(
            feedItemLoader,
            revenueTypes,
            categories,
            cpsCategories,
            shouldLoadArticle,
            requestTarget,
            adnetworkCampaignTypes,
            forceRevenueTypes,
        )
    }

    /**
     * ignoreElement drops the fetched items and keeps only completion or error. doOnError logs the
     * error but still passes it on, so judgePreloadResult sees it as a failure.
     */
    private fun fetchFeedItems(
        feedItemLoader: FeedListItemLoader,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        shouldLoadArticle: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): Completable =
        feedItemLoader.fetch(
            true,
            revenueTypes,
            categories,
            cpsCategories,
            shouldLoadArticle,
            requestTarget,
            adnetworkCampaignTypes,
            forceRevenueTypes,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .doOnError { e -> BuzzLog.w(TAG, "Fail to get Feed items:$e") }

    // Fails only when every request failed, with the first failure's error.
    fun judgePreloadResult(results: List<Completable>): Completable =
        Single.zip(
            results.map { result ->
                result.andThen(Single.defer { Single.just<PreloadFeedResult>(SuccessResult()) })
                    .onErrorReturn { throwable -> FailureResult(throwable) }
            },
        ) {
            // The zip combiner receives an untyped array. The cast holds because every source
            // above was mapped to a PreloadFeedResult.
            it.asList() as List<PreloadFeedResult>
        }
            .map { result ->
                val failureResults = result.filterIsInstance<FailureResult>()
                // For example, with three requests where two fail, the sizes are 3 and 2, so the
                // chain completes. If all three fail, the first failure in request order is
                // rethrown.
                if (result.size == failureResults.size) {
                    throw failureResults[0].throwable
                }
            }
            .ignoreElement()

    /**
     * Errors are turned into FailureResult values so that zip, which would stop at the first
     * error, waits for every request.
     */
    private sealed class PreloadFeedResult

    private class SuccessResult : PreloadFeedResult()

    private class FailureResult(val throwable: Throwable) : PreloadFeedResult()

    companion object {
        private const val TAG = "PreloaderUseCase"
    }
}
