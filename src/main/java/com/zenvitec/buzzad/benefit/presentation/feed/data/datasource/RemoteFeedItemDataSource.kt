/*
 * Loads feed ads, and articles when asked, from remote loaders and blends them into one list of
 * feed items delivered through an RxJava Single. load hands its filters to loadAdsWithArticles,
 * which runs emitAdsWithArticles for each subscriber. That method starts the ad request and, if
 * enabled, the article request, and each callback records its result or error in shared local
 * variables. Every callback then calls emitIfReady, which waits until each started request has
 * answered and then emits either the blended list or the ad error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.blender.Blender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.DefaultBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * The loaders are vars so that reset can replace them, while the config and blender stay fixed for
 * the object's life.
 */
class RemoteFeedItemDataSource(
    private val config: FeedConfig,
    private val blender: Blender,
    private var adsLoader: AdsLoader,
    private var articleLoader: NativeArticleLoader,
) : FeedItemDataSource {

    /**
     * Builds the blender from the unit's benefit settings and keys both loaders to the feed's unit
     * id.
     */
    constructor(feedConfig: FeedConfig, unitManager: UnitManager) : this(
        feedConfig,
        DefaultBlender(unitManager.getBenefitSettings(feedConfig.unitId)),
        AdsLoader(feedConfig.unitId),
        NativeArticleLoader(feedConfig.unitId),
    )

    /**
     * Kept so reset can build new loaders for the same unit.
     */
    private val unitId: String = config.unitId

    /**
     * Nothing is requested until subscription, and each subscription starts new requests with its
     * own emitter.
     */
    private fun loadAdsWithArticles(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
    ): Single<List<FeedListItem>> = Single.create {
        emitAdsWithArticles(
            refresh = refresh,
            revenueTypes = revenueTypes,
            categories = categories,
            cpsCategories = cpsCategories,
            requestTarget = requestTarget,
            loadArticles = loadArticles,
            emitter = it,
        )
    }

    private fun emitAdsWithArticles(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        requestTarget: RequestTarget,
        loadArticles: Boolean,
        emitter: SingleEmitter<List<FeedListItem>>,
    ) {
        // These locals are shared by all the callbacks below, so whichever request answers last
        // sees the other's result and triggers the emission.
        var loadedAds: List<Ad>? = null
        var loadedArticles: List<NativeArticle>? = null
        var adError: AdError? = null
        var articleError: AdError? = null
        val listener = object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) {
                // An empty ad response is routed through onError as EMPTY_RESPONSE, so it follows
                // the same readiness and fallback rules as a failed request.
                if (ads.isEmpty()) {
                    onError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                    return
                }
                loadedAds = ads.toList()
                emitIfReady(
                    emitter = emitter,
                    loadedAds = loadedAds,
                    loadedArticles = loadedArticles,
                    adError = adError,
                    articleError = articleError,
                    articlesEnabled = loadArticles,
                    blender = blender,
                )
            }

            override fun onError(error: AdError) {
                adError = error
                emitIfReady(
                    emitter = emitter,
                    loadedAds = loadedAds,
                    loadedArticles = loadedArticles,
                    adError = adError,
                    articleError = articleError,
                    articlesEnabled = loadArticles,
                    blender = blender,
                )
            }
        }

        // Passing a null count leaves the amount to the loader; supported types come from
        // FeedAdTypeUseCase for this feed config.
        val adRequestConfig = AdRequestConfig.Builder()
            .count(null)
            .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(config))
            .refresh(refresh)
            .revenueTypes(revenueTypes)
            .categories(categories)
            .cpsCategories(cpsCategories)
            .build()
        adsLoader.load(listener, adRequestConfig, requestTarget)

        // When articles are disabled, no article callback ever fires, and emitIfReady does not
        // wait for one.
        if (loadArticles) {
            articleLoader.loadArticles(
                object : NativeArticleLoader.OnArticlesLoadedListener {
                    override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) {
                        loadedArticles = nativeArticles.toList()
                        emitIfReady(
                            emitter = emitter,
                            loadedAds = loadedAds,
                            loadedArticles = loadedArticles,
                            adError = adError,
                            articleError = articleError,
                            articlesEnabled = loadArticles,
                            blender = blender,
                        )
                    }

                    override fun onLoadError(error: AdError) {
                        articleError = error
                        emitIfReady(
                            emitter = emitter,
                            loadedAds = loadedAds,
                            loadedArticles = loadedArticles,
                            adError = adError,
                            articleError = articleError,
                            articlesEnabled = loadArticles,
                            blender = blender,
                        )
                    }
                },
                30,
                config.articleCategories,
                refresh,
            )
        }
    }

    private fun emitIfReady(
        emitter: SingleEmitter<List<FeedListItem>>,
        loadedAds: List<Ad>?,
        loadedArticles: List<NativeArticle>?,
        adError: AdError?,
        articleError: AdError?,
        articlesEnabled: Boolean,
        blender: Blender,
    ) {
        // Waits while the article request is enabled but has not answered yet.
        if (articlesEnabled && loadedArticles == null && articleError == null) {
            return
        }
        // Waits while the ad request has not answered yet.
        if (loadedAds == null && adError == null) {
            return
        }
        // The ad error is emitted only if articles are disabled or also failed. If ads fail but
        // articles load, the code falls through: for example, an EMPTY_RESPONSE with 5 articles
        // blends an empty ad list with those 5 articles. If articles fail but ads load, the ads
        // are blended with an empty article list.
        if (adError != null && (!articlesEnabled || articleError != null)) {
            // tryOnError does nothing if the subscriber has already disposed, instead of reporting
            // the error as undeliverable.
            emitter.tryOnError(adError)
            return
        }
        emitter.onSuccess(
            blender.blend(
                config.unitId,
                loadedAds.orEmpty(),
                loadedArticles.orEmpty(),
            ),
        )
    }

    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): Single<List<FeedListItem>> {
        return loadAdsWithArticles(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget)
    }

    /**
     * Singles subscribed after this use the new loaders, because emitAdsWithArticles reads the
     * fields at subscription time.
     */
    override fun reset() {
        adsLoader = AdsLoader(unitId)
        articleLoader = NativeArticleLoader(unitId)
    }

    /**
     * This source only reads, and any attempt to save throws.
     */
    override fun save(feedListItems: List<FeedListItem>) {
        throw IllegalAccessException("Remote does not support saving items")
    }

    companion object
}
