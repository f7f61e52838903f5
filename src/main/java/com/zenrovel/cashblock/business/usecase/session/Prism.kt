/*
 * Holds one login session per BlockSessionType and hands it out through a shared instance. Session
 * values live in storage from PrismFactory, which is read lazily on first use. blockConfig and
 * profile read that storage on every access, so later updates show up at once. checkLogin uses the
 * stored keys and profile to either reuse a login or run a remote login that stores the new token.
 * After either path it syncs the Bucket before reporting success.
 */
package com.zenrovel.cashblock.business.usecase.session

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.user.UserInteractor
import com.zenrovel.cashblock.business.usecase.remoteconfig.Bucket
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.connect.product.ProductConnector
import com.zenrovel.cashblock.domain.connect.product.ProductConnectorType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.zenrovel.cashblock.library.pixel.Pixelog
import java.util.EnumMap

/**
 * The constructor is private, so instances come only from instance or makeSession in the
 * companion.
 */
class Prism private constructor(
    val blockContext: Context,
    val blockSessionType: BlockSessionType
) {
    /**
     * This storage is fetched on first access, then reused for the lifetime of this instance.
     */
    private val sessionConfig: PrismFactory.BaseSessionStorage by lazy {
        PrismFactory.retrieve(blockContext, blockSessionType)
    }
    private val bucket: Bucket by lazy { Bucket(blockContext, blockSessionType) }

    /**
     * The getters read the storage on each call rather than copying it, so values written by
     * update appear here immediately.
     */
    val blockConfig: IBlockConfig = object : IBlockConfig {
        override fun clearBlockSession(callback: () -> Unit) {
            this@Prism.clearSession {
                Settings.pixel.info(source = SourceName) { "Prism::clearBlockSession" }
                callback()
            }
        }

        // This is empty until a successful login in checkLogin stores a token.
        override val accessToken: String get() = sessionConfig.blockAccessToken
        override val appId: String get() = sessionConfig.blockAppId
        override val appSecret: String get() = sessionConfig.blockAppSecret
        override val blockContext: Context get() = this@Prism.blockContext
        override val blockSessionType: BlockSessionType get() = this@Prism.blockSessionType
        override val metaData: String get() = sessionConfig.blockMetaData
        override val sdkUserId: String get() = sessionConfig.blockSdkUserId
    }

    val profile: UserProfile
        get() = UserProfile(
            userId = sessionConfig.blockUserId,
            birthYear = sessionConfig.blockUserBirthYear,
            gender = sessionConfig.blockUserGender,
            ageVerifiedType = sessionConfig.blockUserAgeVerifiedType
        )
    /**
     * Both the app id and the secret must be non-empty.
     */
    val isInit: Boolean
        get() = sessionConfig.blockAppId.isNotEmpty() && sessionConfig.blockAppSecret.isNotEmpty()
    /**
     * This needs a valid profile plus a stored SDK user id and access token.
     */
    val isLogin: Boolean
        get() = (profile.isValid && sessionConfig.blockSdkUserId.isNotEmpty() && sessionConfig.blockAccessToken.isNotEmpty())
    val isValid: Boolean get() = sessionConfig.validAppKey

    /**
     * Cases are checked in order, so a bad config fails before the profile is checked, and the
     * profile before the login state.
     */
    fun checkLogin(listener: IPrismCallback) {
        when {
            !blockConfig.isValid -> {
                Settings.pixel.error(source = SourceName) { "blockConfig.isValid { isValid: ${blockConfig.isValid} }" }
                listener.onFailure(blockContext.getString(R.string.acb_string_business_usecase_session_message_error))
            }

            // ADCASH sessions skip the profile check; other types with an invalid profile are
            // logged out before failure is reported.
            blockConfig.blockSessionType != BlockSessionType.ADCASH && !profile.isValid -> {
                logout {
                    Settings.pixel.error(source = SourceName) { "checkLogin { profile: $profile }" }
                    listener.onFailure(
                        blockContext.getString(R.string.acb_string_business_usecase_session_message_profile_not_set)
                    )
                }
            }

            // A stored login skips the network call and only syncs the Bucket.
            isLogin -> {
                bucket.synchronization(blockConfig) { listener.onSuccess() }
            }

            else -> {
                UserInteractor.Login(blockContext, blockConfig)
                    .putLogin(profile = profile) {
                        when (it) {
                            is InteractDataResult.Success -> {
                                Settings.pixel.info(source = SourceName) { "postLogin::Success { result: ${it.contract} }" }
                                // The token is stored before the sync, so the blockConfig passed
                                // to the Bucket already carries the new token and SDK user id.
                                sessionConfig.update(
                                    sdkUserId = it.contract.sdkUserID,
                                    accessToken = it.contract.blockAccessToken,
                                    ageVerifiedType = it.contract.ageVerifiedType
                                )
                                bucket.synchronization(blockConfig) { listener.onSuccess() }
                            }

                            is InteractDataResult.Failure -> {
                                Settings.pixel.error(source = SourceName) { "postLogin::Failure { result: $it }" }
                                listener.onFailure(it.message)
                            }
                        }
                    }
            }
        }
    }

    /**
     * The callback runs once, either from the connector or directly when the type has no
     * connector.
     */
    fun clearSession(callback: () -> Unit) {
        PrismFactory.clear(blockContext, blockSessionType)
        ProductConnectorType.from(blockSessionType)
            ?.let { type -> ProductConnector.clearSession(blockContext, type) { callback() } }
            ?: run { callback() }
    }

    /**
     * This clears storage the same way as clearSession but calls the connector's logout instead.
     */
    fun logout(callback: () -> Unit) {
        PrismFactory.clear(blockContext, blockSessionType)
        ProductConnectorType.from(blockSessionType)
            ?.let { type -> ProductConnector.logout(blockContext, type) { callback() } }
            ?: run { callback() }
    }

    fun updateAgeVerified(ageVerifiedType: AgeVerifiedType) {
        sessionConfig.update(ageVerifiedType = ageVerifiedType)
    }

    fun updateBlock(blockAppId: String, blockAppSecret: String) {
        sessionConfig.update(blockAppId = blockAppId, blockAppSecret = blockAppSecret)
    }

    fun updateMetaData(metaData: String) {
        sessionConfig.update(blockMetaData = metaData)
    }

    /**
     * Example: with "u1" stored, a profile for "u2" clears the session and stores "u2". A profile
     * for "u1" with a new gender changes nothing.
     */
    fun updateProfile(profile: UserProfile) {
        when {
            sessionConfig.blockUserId.isEmpty() -> {
                sessionConfig.update(
                    userId = profile.userId,
                    userGender = profile.gender,
                    userBirthYear = profile.birthYear
                )
            }

            else -> {
                // A different user replaces the stored session
                if (profile.userId != sessionConfig.blockUserId) {
                    sessionConfig.sessionClear()
                    sessionConfig.update(
                        userId = profile.userId,
                        userGender = profile.gender,
                        userBirthYear = profile.birthYear
                    )
                }
            }
        }
    }

    companion object {
        private const val SourceName = "Prism"
        /**
         * Each session type holds at most one Prism.
         */
        private val container: EnumMap<BlockSessionType, Prism> = EnumMap(BlockSessionType::class.java)

        fun instance(blockContext: Context, blockSessionType: BlockSessionType): Prism {
            // The lock is the companion object, so lookups and inserts for all types are
            // serialized.
            synchronized(Prism) {
                // Only the first caller's application context is kept, and later contexts are
                // ignored.
                return (container[blockSessionType]
                    ?: Prism(blockContext.applicationContext, blockSessionType)
                        .also { container[blockSessionType] = it })
                    .also {
                        Settings.pixel.info(source = SourceName) { "Prism:${it.blockSessionType.name}:${it.hashCode()}" }
                    }
            }
        }

        fun makeSession(
            blockContext: Context,
            blockSessionType: BlockSessionType,
            blockAppId: String,
            blockAppSecret: String,
        ): Prism {
            // The keys are written before the shared instance is fetched, so a new instance's lazy
            // storage starts with them.
            PrismFactory.retrieve(blockContext, blockSessionType)
                .update(blockAppId = blockAppId, blockAppSecret = blockAppSecret)
            return instance(blockContext, blockSessionType)
        }
    }

}
