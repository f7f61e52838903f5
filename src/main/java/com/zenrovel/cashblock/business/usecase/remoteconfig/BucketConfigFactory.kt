/*
 * Builds a remote-configuration holder for each block session type and keeps its settings and
 * version numbers in sync with persisted bucket storage. retrieve picks a concrete subclass by
 * session type and obtains it through that subclass's companion create. Each holder loads its
 * version, SDK version and JSON settings from storage when it is constructed. Callers then check
 * needUpdate against a remote version before writing new settings with update and new numbers with
 * updateVersion.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.support.idiom.SingletonParamHolder
import com.google.gson.Gson

internal object BucketConfigFactory {
    data class BucketParam(
        val blockContext: Context,
        val blockSessionType: BlockSessionType,
    )

    /**
     * The when has no else branch, so adding a BlockSessionType value forces a new branch here.
     * LINE_NEWS is served by NewsADCashBucketConfig.
     */
    fun retrieve(blockContext: Context, blockSessionType: BlockSessionType): BaseBucketConfig {
        val param = BucketParam(blockContext = blockContext, blockSessionType = blockSessionType)
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> RouletteBucketConfig.create(param = param)
            BlockSessionType.OFFERWALL -> OfferwallBucketConfig.create(param = param)
            BlockSessionType.CASH_BOX -> CashBoxBucketConfig.create(param = param)
            BlockSessionType.FEED_CONTENT -> FeedContentBucketConfig.create(param = param)
            BlockSessionType.REWARD_CONTENT -> RewardContentBucketConfig.create(param = param)
            BlockSessionType.LINE_NEWS -> NewsADCashBucketConfig.create(param = param)
            BlockSessionType.ADCASH -> ADCashBucketConfig.create(param = param)
        }
    }

    /**
     * Property initializers and the init block run in declaration order during construction, so
     * storage is read once here.
     */
    abstract class BaseBucketConfig(private val bucketParam: BucketParam) {

        private val sourceName: String by lazy { bucketParam.blockSessionType.name }
        /**
         * Although lazy, this is resolved at construction because the _version initializer reads
         * it right away.
         */
        private val bucketStorage: BucketStorageFactory.BaseBucketStorageFactory by lazy {
            BucketStorageFactory.retrieve(
                blockContext = bucketParam.blockContext,
                blockSessionType = bucketParam.blockSessionType
            )
        }

        private var _version: Long = bucketStorage.version
        val version: Long get() = this._version
        private var _sdkVersion: Int = bucketStorage.sdkVersion
        val sdkVersion: Int get() = this._sdkVersion
        /**
         * This must stay declared above init, or this null assignment would overwrite the parsed
         * settings.
         */
        private var _blockRemoteSetting: BlockSettingEntity? = null
        /**
         * Falls back to a fresh default entity whenever nothing was parsed, for example when Gson
         * returns null for empty stored JSON.
         */
        val blockRemoteSetting: BlockSettingEntity
            get() = this._blockRemoteSetting ?: BlockSettingEntity()

        init {
            // Malformed stored JSON does not fail construction, because the exception is caught
            // here.
            runCatching {
                this._blockRemoteSetting =
                    Gson().fromJson(
                        this.bucketStorage.blockSettings,
                        BlockSettingEntity::class.java
                    )
            }.onFailure {
                this._blockRemoteSetting = BlockSettingEntity()
            }
        }

        /**
         * Returns true if no version was ever stored (0), if the remote version differs, or if the
         * stored SDK version is not 31. For example, stored 5 with SDK 31 against remote 5 gives
         * false, but stored SDK 30 gives true.
         */
        fun needUpdate(version: Long): Boolean {
            return (this._version == 0L) || (this._version != version) || (this._sdkVersion != 31)
        }

        /**
         * Storage is written before memory, so if the write throws, the in-memory settings stay as
         * they were and false is returned.
         */
        fun update(blockSetting: BlockSettingEntity): Boolean {
            return runCatching {
                this.bucketStorage.update(blockSettings = Gson().toJson(blockSetting))
                this._blockRemoteSetting = blockSetting
            }.isSuccess
        }

        /**
         * A null argument leaves that field untouched in memory and in storage. Storage exceptions
         * are not caught here, unlike in update.
         */
        fun updateVersion(remoteVersion: Long? = null, sdkVersion: Int? = null) {
            remoteVersion?.let {
                this._version = remoteVersion
                this.bucketStorage.update(version = this._version)
            }
            sdkVersion?.let {
                this._sdkVersion = sdkVersion
                this.bucketStorage.update(sdkVersion = this._sdkVersion)
            }
        }
    }

    /**
     * Each subclass adds only a companion that builds instances from a BucketParam, and retrieve
     * calls that companion's create.
     */
    private class RouletteBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<RouletteBucketConfig, BucketParam>(::RouletteBucketConfig)
    }

    private class OfferwallBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<OfferwallBucketConfig, BucketParam>(::OfferwallBucketConfig)
    }

    private class CashBoxBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<CashBoxBucketConfig, BucketParam>(::CashBoxBucketConfig)
    }

    private class FeedContentBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<FeedContentBucketConfig, BucketParam>(::FeedContentBucketConfig)
    }

    private class RewardContentBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<RewardContentBucketConfig, BucketParam>(::RewardContentBucketConfig)
    }

    private class ADCashBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<ADCashBucketConfig, BucketParam>(::ADCashBucketConfig)
    }

    private class NewsADCashBucketConfig(private val param: BucketParam) :
        BaseBucketConfig(bucketParam = param) {
        companion object :
            SingletonParamHolder<NewsADCashBucketConfig, BucketParam>(::NewsADCashBucketConfig)
    }
}
