/*
 * Groups the advertising calls into four holders, one per area: ad units, banner direct rewards,
 * reward CPC campaigns, and Ofw lists and events. Each holder takes one BehaviorContext and hands
 * that same instance to every call object it creates, so all of its calls share those settings.
 * Call objects are built lazily on first access and then reused for the holder's lifetime. A
 * holder that is never asked for a call creates none.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit.RetrieveAdsUnit
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.PostDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.RetrieveDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClick
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClose
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostConversion
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostImpression
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveAvailableReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveMain
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveTabs
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PutComplete
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RetrieveCampaign

/**
 * The object holds no state of its own and only namespaces the holder classes, so callers
 * construct their own holders.
 */
internal object AdvertisingBehavior {

    internal class AdUnit(private val behaviorContext: BehaviorContext) {
        /**
         * The default Kotlin lazy is synchronized, so even when first accessed concurrently,
         * RetrieveAdsUnit is constructed at most once per AdUnit.
         */
        val retrieveAdsUnit: RetrieveAdsUnit by lazy { RetrieveAdsUnit(behaviorContext) }
    }

    internal class Banner(private val behaviorContext: BehaviorContext) {
        val retrieveDirectReward: RetrieveDirectReward by lazy { RetrieveDirectReward(behaviorContext) }
        /**
         * The retrieve and post calls share the holder's context but are separate instances, each
         * created only when first read.
         */
        val postDirectReward: PostDirectReward by lazy { PostDirectReward(behaviorContext) }
    }

    internal class RewardCPC(private val behaviorContext: BehaviorContext) {
        /**
         * Participate, complete and campaign lookup each get their own lazily built instance over
         * the same context.
         */
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
        val putComplete: PutComplete by lazy { PutComplete(behaviorContext) }
        val retrieveCampaign: RetrieveCampaign by lazy { RetrieveCampaign(behaviorContext) }
    }

    /**
     * Reading one of these eight Ofw properties does not construct any of the others.
     */
    internal class Ofw(private val behaviorContext: BehaviorContext) {
        val postClick: PostClick by lazy { PostClick(behaviorContext) }
        val postClose: PostClose by lazy { PostClose(behaviorContext) }
        val postConversion: PostConversion by lazy { PostConversion(behaviorContext) }
        val postImpression: PostImpression by lazy { PostImpression(behaviorContext) }
        val retrieveAvailableReward: RetrieveAvailableReward by lazy { RetrieveAvailableReward(behaviorContext) }
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
        val retrieveTabs: RetrieveTabs by lazy { RetrieveTabs(behaviorContext) }
        val retrieveMain: RetrieveMain by lazy { RetrieveMain(behaviorContext) }
    }
}
