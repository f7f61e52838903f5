/*
 * Groups the app's advertising data calls into four interactors: direct-reward banners, the
 * offerwall, reward-per-click campaigns and placement ad units. Each class extends
 * InteractDataContract, lazily builds the matching AdvertisingBehavior from the inherited
 * behaviorContext, and forwards each call to one member of that behavior. The behavior reports
 * back through a callback, and that result is passed with the caller's callback to the inherited
 * sendResponse, which answers with an InteractDataResult of the declared type. These classes hold
 * no state of their own beyond the lazily built behavior, and they enforce no order between calls.
 */
package com.zenrovel.cashblock.business.data.interact.service.advertising

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.advertising.AdvertisingBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

/**
 * Acts only as a namespace, so callers write AdvertisingInteractor.Ofw and similar.
 */
object AdvertisingInteractor {

    /**
     * The internal constructor means only code in the same module can create this interactor; both
     * banner calls take no arguments beyond the callback.
     */
    class Banner internal constructor(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        /**
         * The behavior is created on first use rather than during construction, after the
         * superclass has set up behaviorContext; Kotlin's default lazy is synchronized, so
         * concurrent first calls still share one instance.
         */
        private val behavior: AdvertisingBehavior.Banner by lazy { AdvertisingBehavior.Banner(behaviorContext) }

        fun retrieveDirectReward(response: (response: InteractDataResult<BannerDirectRewardData>) -> Unit) {
            // Every method in this file follows this pattern: the caller's callback is not handed
            // to the behavior directly but is reached only through sendResponse.
            behavior.retrieveDirectReward.invoke { behaviorResult -> sendResponse(behaviorResult, response) }
        }

        fun postDirectReward(response: (response: InteractDataResult<Unit>) -> Unit) {
            behavior.postDirectReward.invoke { behaviorResult -> sendResponse(behaviorResult, response) }
        }
    }

    class Ofw internal constructor(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior: AdvertisingBehavior.Ofw by lazy { AdvertisingBehavior.Ofw(behaviorContext) }

        fun retrieveTabs(response: (response: InteractDataResult<List<OfwTabData>>) -> Unit) {
            this.behavior.retrieveTabs.invoke { behaviorResult ->
                this.sendResponse(behaviorResult, response)
            }
        }

        /**
         * Offerwall calls that carry behaviorBlockServiceId pass it first, ahead of the call's own
         * arguments.
         */
        fun retrieveMain(response: (response: InteractDataResult<List<OfwMainData>>) -> Unit) {
            this.behavior.retrieveMain.invoke(
                this.behaviorBlockServiceId,
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        /**
         * When tabId is omitted, null is forwarded unchanged, and the result type also allows a
         * null payload.
         */
        fun retrieveList(
            tabId: String? = null,
            response: (response: InteractDataResult<OfwListData?>) -> Unit,
        ) {
            this.behavior.retrieveList.invoke(
                this.behaviorBlockServiceId,
                tabId
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        fun postImpression(
            advertiseId: String,
            response: (response: InteractDataResult<OfwImpressionItemData?>) -> Unit,
        ) {
            this.behavior.postImpression.invoke(
                this.behaviorBlockServiceId,
                advertiseId
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        /**
         * The required ids come first and the five optional device fields default to null; all are
         * forwarded by position, so because every one is a String, a reordering here or in the
         * behavior would still compile while sending values into the wrong fields.
         */
        fun postClick(
            deviceAdid: String,
            advertiseId: String,
            impressionId: String,
            deviceId: String? = null,
            deviceModel: String? = null,
            deviceNetwork: String? = null,
            deviceOS: String? = null,
            deviceCarrier: String? = null,
            response: (response: InteractDataResult<OfwClickData?>) -> Unit,
        ) {
            this.behavior.postClick.invoke(
                this.behaviorBlockServiceId,
                deviceAdid,
                advertiseId,
                impressionId,
                deviceId,
                deviceModel,
                deviceNetwork,
                deviceOS,
                deviceCarrier
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        /**
         * Unlike the other offerwall calls, closing sends only the advertise id and no
         * behaviorBlockServiceId.
         */
        fun postClose(
            advertiseId: String,
            response: (InteractDataResult<Unit>) -> Unit,
        ) {
            this.behavior.postClose.invoke(
                advertiseId
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        /**
         * Takes a clickId where postClick took an impressionId; only deviceId and deviceNetwork
         * are optional here, and the result carries no payload.
         */
        fun postConversion(
            deviceAdid: String,
            advertiseId: String,
            clickId: String,
            deviceId: String? = null,
            deviceNetwork: String? = null,
            response: (InteractDataResult<Unit>) -> Unit,
        ) {
            this.behavior.postConversion.invoke(
                this.behaviorBlockServiceId,
                deviceAdid,
                advertiseId,
                clickId,
                deviceId,
                deviceNetwork
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        fun retrieveAvailableReward(
            deviceAdid: String,
            response: (InteractDataResult<OfwAvailableRewardData?>) -> Unit
        ) {
            this.behavior.retrieveAvailableReward.invoke(
                this.behaviorBlockServiceId,
                deviceAdid
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }
    }

    /**
     * None of the reward-per-click calls pass behaviorBlockServiceId; they are keyed by the device
     * ad id, the campaign id or the click id alone.
     */
    class RewardCPC internal constructor(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior: AdvertisingBehavior.RewardCPC by lazy { AdvertisingBehavior.RewardCPC(behaviorContext) }

        fun retrieveRewardCampaign(
            deviceAdid: String,
            response: (InteractDataResult<RewardCPCCampaignData?>) -> Unit,
        ) {
            this.behavior.retrieveCampaign.invoke(
                deviceAdid,
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        fun postRewardParticipate(
            deviceAdid: String,
            cpcId: String,
            response: (InteractDataResult<RewardCPCParticipateData?>) -> Unit,
        ) {
            this.behavior.postParticipate.invoke(
                deviceAdid,
                cpcId
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }

        /**
         * Completion is reported with the click id only and returns Unit, so the caller learns
         * only whether the call succeeded.
         */
        fun putRewardComplete(clickId: String, response: (InteractDataResult<Unit>) -> Unit) {
            this.behavior.putComplete.invoke(
                clickId,
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }
    }

    /**
     * Ad units are looked up by placement id alone, and the result may carry null data.
     */
    class ADUnit internal constructor(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior: AdvertisingBehavior.AdUnit by lazy { AdvertisingBehavior.AdUnit(behaviorContext) }

        fun retrieveADUnit(placementId: String, response: (InteractDataResult<AdsUnitData?>) -> Unit) {
            this.behavior.retrieveAdsUnit.invoke(
                placementId
            ) { behaviorResult -> this.sendResponse(behaviorResult, response) }
        }
    }
}
