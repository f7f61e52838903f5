/*
 * Holds one benefit component and derives feed, native and interstitial components from it.
 * createBuzzAdBenefitComponent must run before any getter, since each getter reads the lateinit
 * component. The feed component is built once on first request and cached. Native and interstitial
 * components are built fresh on every call from factories on the benefit component.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzbenefit.BuzzBenefitConfig

class BuzzAdBenefitProvider :
    BuzzAdBenefitComponent.BuzzAdProvider,
    NativeComponentProvider,
    FeedComponentProvider,
    InterstitialComponentProvider {
    @Suppress("LateinitUsage")
    lateinit var buzzAdBenefitComponent: BuzzAdBenefitComponent
    /**
     * Kotlin's default lazy is synchronized, so the feed component is built at most once. If its
     * initializer throws, for example because the benefit component is not set yet, nothing is
     * cached and the next call tries again.
     */
    private val feedComponentLazy: Lazy<FeedComponent> =
        lazy {
            DaggerFeedComponent.factory().create(buzzAdBenefitComponent.getOptInAndShowPopCommand())
        }

    private fun resolveFeedComponent(): FeedComponent = feedComponentLazy.value

    override fun createBuzzAdBenefitComponent(
        context: Context,
        config: BuzzBenefitConfig,
    ): BuzzAdBenefitComponent {
        // Only the first call builds the component; later calls return that same instance and
        // ignore their context and config.
        if (!this::buzzAdBenefitComponent.isInitialized) {
            buzzAdBenefitComponent =
                DaggerBuzzAdBenefitComponent.factory().create(
                    context,
                    config.appId,
                    config,
                )
        }

        return buzzAdBenefitComponent
    }

    override fun getFeedComponent(): FeedComponent = resolveFeedComponent()

    /**
     * Each call creates a new component for the given unit id; nothing is cached per unit.
     */
    override fun getInterstitialComponent(unitId: String): InterstitialComponent =
        buzzAdBenefitComponent.interstitialComponentFactory.create(unitId)

    override fun getNativeComponent(unitId: String): NativeComponent = buzzAdBenefitComponent.nativeComponentFactory.create(unitId)
}
