/*
 * Prepares creatives before display: native, image and web creatives pass through unchanged, while
 * video SDK creatives are loaded through the BuzzCovi agent and take their title, description,
 * icon and call to action from the loaded ad. update picks the path by creative type; for video it
 * checks integration, the restriction flag and the ad id before deferring the load into a Single.
 * A timeout from the video SDK sets isCoviRestricted, making every later video creative fail at
 * once until init clears it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Calendar

internal class CreativeSupplementServiceImpl(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val authManager: AuthManager
) : CreativeSupplementService {
    /**
     * Shared by createCoviSingle, the load listener and init; set only on a timeout and cleared
     * only by init.
     */
    var isCoviRestricted: Boolean = false
    private val randomUtils = RandomUtils()

    private fun toCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }

    private fun buildCoviProfile(userProfile: UserProfileInternal): BuzzCoviProfile {
        // Gender "M" maps to MALE and anything else, null included, to FEMALE; age is the current
        // year minus birthYear, so a birth year 30 years back gives 30. adId is asserted non-null
        // here after createCoviSingle checked it.
        return BuzzCoviProfile(
            userProfile.adId!!,
            if (userProfile.gender == "M") BuzzCoviProfile.Gender.MALE else if (userProfile.gender == "F") BuzzCoviProfile.Gender.FEMALE else BuzzCoviProfile.Gender.FEMALE,
            Calendar.getInstance()[Calendar.YEAR] - userProfile.birthYear
        )
    }

    private fun createCoviSingle(videoAdKey: String, creative: CreativeVideoSdkCovi): Single<Creative> {
        // These checks run when createCoviSingle is called, not on subscription; only if all pass
        // is loading deferred into Single.create, so the SDK call starts when subscribed.
        return if (!buzzCoviAgent.isIntegrated()) {
            Single.error(Exception("BuzzCovi is not integrated."))
        } else if (isCoviRestricted) {
            Single.error(Exception("Covi lineitem is restricted."))
        } else if (authManager.userProfile.adId == null) {
            Single.error(Exception("AdId is not available."))
        } else {
            Single.create { emitter ->
                emitCoviAd(videoAdKey, creative, emitter)
            }
        }
    }

    private fun emitCoviAd(videoAdKey: String, creative: CreativeVideoSdkCovi, emitter: SingleEmitter<Creative>) {
        // AutoplayType.valueOf throws for a string matching no constant; since this runs inside
        // Single.create, that exception reaches the subscriber as an error.
        buzzCoviAgent.get().loadAd(
            videoAdKey,
            BuzzCoviConfig(
                toCoviAutoPlay(
                    AutoplayType.valueOf(
                        creative.autoplay
                    )
                ), creative.pcode, creative.category
            ),
            buildCoviProfile(
                authManager.userProfile
            ),
            object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                    // The creative is changed in place and the same instance is emitted, now
                    // carrying the generated key.
                    creative.videoAdKey = videoAdKey
                    creative.title = videoAd.title
                    creative.description = videoAd.description
                    creative.iconUrl = videoAd.iconUrl
                    creative.callToAction = videoAd.cta
                    emitter.onSuccess(creative)
                }

                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    if (videoAdError.type === BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                        BuzzLog.e(TAG, "Covi SDK is timed out. Rest Covi lineitems are not requested")
                        isCoviRestricted = true
                    }
                    emitter.onError(Exception("An Error occurred while loading Covi ad: ${videoAdError.type} - ${videoAdError.message}"))
                }
            })
    }

    private fun generateVideoAdKey(length: Int): String {
        return randomUtils.generateRandomAlphanumericString(length)
    }

    companion object {
        private const val TAG = "CreativeSupplementServiceImpl"
    }

    override fun init() {
        isCoviRestricted = false
    }

    override fun update(creative: Creative): Single<Creative> {
        return when (creative.type) {
            null -> {
                Single.error(
                    Exception("The Creative type cannot be null.")
                )
            }

            Creative.Type.NATIVE,
            Creative.Type.IMAGE,
            Creative.Type.WEB -> {
                Single.just(creative)
            }

            Creative.Type.VIDEO_SDK_COVI -> {
                // Each video creative gets a fresh 32-character random alphanumeric key; the cast
                // relies on every VIDEO_SDK_COVI creative being a CreativeVideoSdkCovi.
                createCoviSingle(generateVideoAdKey(32), creative as CreativeVideoSdkCovi)
            }
        }
    }
}
