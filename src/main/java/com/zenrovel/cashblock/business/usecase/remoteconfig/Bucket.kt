/*
 * Gives read access to remote settings for a single block session type, taken from a config that
 * BucketConfigFactory returns for that context and session type. The config is fetched on first
 * access and then shared by every getter, and the getters read through it on each call. Settings
 * that do not belong to the session type come back as newly built defaults, so callers always get
 * an object. Roulette sessions keep their offerwall, feed and reward settings nested inside the
 * roulette setting. Checking and running synchronization go to BucketSynchronizer.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.BlockUnitType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppPropertySetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.FeedContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting

internal class Bucket(val blockContext: Context, val blockSessionType: BlockSessionType) {

    /**
     * Fetched at most once per Bucket, on the first getter that needs it; later getters reuse this
     * object.
     */
    private val bucketConfig: BucketConfigFactory.BaseBucketConfig by lazy {
        BucketConfigFactory.retrieve(blockContext, blockSessionType)
    }

    /**
     * These are computed getters, so each read goes through bucketConfig again rather than storing
     * a copy.
     */
    val appCompanyName get() = bucketConfig.blockRemoteSetting.appInfoSetting.appCompanyName
    val appName get() = bucketConfig.blockRemoteSetting.appInfoSetting.appName
    val appStoreUrl get() = bucketConfig.blockRemoteSetting.appInfoSetting.appStoreUrl
    val appAllowAgeVerification get() = bucketConfig.blockRemoteSetting.appInfoSetting.allowAgeVerification
    val appAllowAdidChangePopup get() = bucketConfig.blockRemoteSetting.appInfoSetting.allowAdidChangePopup
    val appProperty: AppPropertySetting get() = bucketConfig.blockRemoteSetting.appPropertySetting

    /**
     * Example: a ROULETTE session with the OFFERWALL unit returns the banner from the offerwall
     * nested in the roulette setting, while any other unit returns the roulette setting's own
     * banner. Session types with no banner setting get a new default BannerViewSetting on each
     * call. The when covers each enum value without an else, so a new session type will not
     * compile until it gets a branch here.
     */
    fun getBlockBannerProperty(blockUnitType: BlockUnitType) = when (blockSessionType) {
        BlockSessionType.ROULETTE -> {
            when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.bannerView
                else -> roulette.bannerView
            }
        }

        BlockSessionType.OFFERWALL -> offerwall.bannerView

        BlockSessionType.CASH_BOX -> BannerViewSetting()
        BlockSessionType.REWARD_CONTENT -> BannerViewSetting()
        BlockSessionType.FEED_CONTENT -> BannerViewSetting()
        BlockSessionType.ADCASH -> BannerViewSetting()
        BlockSessionType.LINE_NEWS -> BannerViewSetting()
    }

    /**
     * Same routing as the banner lookup, applied to the config view setting.
     */
    fun getBlockConfigProperty(blockUnitType: BlockUnitType) = when (blockSessionType) {
        BlockSessionType.ROULETTE -> {
            when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.configView
                else -> roulette.configView
            }
        }

        BlockSessionType.OFFERWALL -> offerwall.configView

        BlockSessionType.CASH_BOX -> ConfigViewSetting()
        BlockSessionType.REWARD_CONTENT -> ConfigViewSetting()
        BlockSessionType.FEED_CONTENT -> ConfigViewSetting()
        BlockSessionType.ADCASH -> ConfigViewSetting()
        BlockSessionType.LINE_NEWS -> ConfigViewSetting()
    }

    /**
     * Same routing again, for the header view; the three lookups must be kept in step when a
     * session type is added.
     */
    fun getBlockHeaderProperty(blockUnitType: BlockUnitType) = when (blockSessionType) {
        BlockSessionType.ROULETTE -> {
            when (blockUnitType) {
                BlockUnitType.OFFERWALL -> roulette.offerwall.headerView
                else -> roulette.headerView
            }
        }

        BlockSessionType.OFFERWALL -> offerwall.headerView

        BlockSessionType.CASH_BOX -> HeaderViewSetting()
        BlockSessionType.REWARD_CONTENT -> HeaderViewSetting()
        BlockSessionType.FEED_CONTENT -> HeaderViewSetting()
        BlockSessionType.ADCASH -> HeaderViewSetting()
        BlockSessionType.LINE_NEWS -> HeaderViewSetting()
    }

    /**
     * Checked for this bucket's context and session type.
     */
    fun isSynchronized() = BucketSynchronizer.isSynced(blockContext, blockSessionType)

    /**
     * Unlike isSynchronized, the session type is not passed, only the context and the given block
     * config; the callback gets the Boolean from BucketSynchronizer.
     */
    fun synchronization(blockConfig: IBlockConfig, synchronized: (Boolean) -> Unit) {
        BucketSynchronizer.synchronization(blockContext, blockConfig, synchronized)
    }

    /**
     * For any session other than ROULETTE this is a default RouletteSetting, and the lookups above
     * only use it for ROULETTE.
     */
    val roulette: RouletteSetting get() {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> bucketConfig.blockRemoteSetting.rouletteSetting
            else -> RouletteSetting()
        }
    }

    /**
     * A roulette session reads the feed setting nested in the roulette setting, a FEED_CONTENT
     * session reads the top-level one, and any other session gets a default.
     */
    val feedContent: FeedContentSetting get() {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> bucketConfig.blockRemoteSetting.rouletteSetting.feedContent
            BlockSessionType.FEED_CONTENT -> bucketConfig.blockRemoteSetting.feedContentSetting
            else -> FeedContentSetting()
        }
    }

    /**
     * Same split as feedContent: nested under roulette for ROULETTE, top-level for REWARD_CONTENT,
     * otherwise a default.
     */
    val rewardContent: RewardContentSetting get() {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> bucketConfig.blockRemoteSetting.rouletteSetting.rewardContent
            BlockSessionType.REWARD_CONTENT -> bucketConfig.blockRemoteSetting.rewardContentSetting
            else -> RewardContentSetting()
        }
    }

    /**
     * Used by the OFFERWALL branches of the lookups above, so those branches read the nested
     * setting in a roulette session and the top-level one in an OFFERWALL session.
     */
    val offerwall: OfferwallSetting get() {
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> bucketConfig.blockRemoteSetting.rouletteSetting.offerwall
            BlockSessionType.OFFERWALL -> bucketConfig.blockRemoteSetting.offerwallSetting
            else -> OfferwallSetting()
        }
    }
}
