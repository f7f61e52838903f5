/*
 * Serves per-unit remote feature flags and placement ids as RxJava Singles. Each getter first
 * forces a refresh of the unit's RemoteConfig and then reads one key, using false or an empty
 * string as the default. The refresh runs on the io scheduler and hands back to the main thread.
 * On success it reparses the JSON string stored under the UI config key into configMap before
 * completing, so the key read that follows sees fresh values. Some getters fall back to the cached
 * value when the refresh fails, and the others pass the error on.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedRemoteConfigService(
    private val context: Context,
    @UnitId private val unitId: String,
    remoteConfigUseCase: FeedRemoteConfigUseCase,
) {
    /**
     * Remote config key names; only the opt-in pop and roulette keys are visible outside this
     * class.
     */
    companion object {
        private const val FEED_BOTTOM_BANNER_ENABLED = "buzzad_feed_bottom_banner_enabled"
        private const val FEED_BRIDGE_BANNER_ENABLED = "buzzad_feed_bridge_banner_enabled"
        const val FEED_OPT_IN_POP_ENABLED = "buzzad_feed_opt_in_pop_enabled"

        private const val FEED_DYNAMIC_BANNER_PLACEMENT_ID =
            "buzzad_feed_dynamic_banner_placement_id"
        private const val FEED_BOTTOM_BANNER_PLACEMENT_ID =
            "buzzad_feed_bottom_banner_placement_id"
        private const val POP_BOTTOM_BANNER_PLACEMENT_ID =
            "buzzad_pop_banner_placement_id"

        private const val POP_BRIDGE_BANNER_ENABLED = "buzzad_pop_bridge_banner_enabled"
        private const val POP_BOTTOM_BANNER_ENABLED = "buzzad_pop_bottom_banner_enabled"
        private const val FEED_UI_CONFIG = "buzzad_feed_ui_config"
        const val FEED_ROULETTE_ENABLED = "buzzad_feed_roulette_enabled"

        private const val BUZZBENEFIT_HEADER_ENABLED = "buzzbenefit_header_enabled"
        private const val BUZZBENEFIT_POP_ACTIVATION_MODAL_ENABLED =
            "buzzbenefit_pop_activation_modal_enabled"
        private const val BUZZBENEFIT_USER_PROFILE_BANNER_ENABLED =
            "buzzbenefit_user_profile_banner_enabled"

        private const val LUCKY_BOX_INTERSTITIAL_BANNER_PLACEMENT_ID = "lucky_box_interstitial_banner_placement_id"
        private const val LUCKY_BOX_INTERSTITIAL_UNIT_ID = "lucky_box_interstitial_unit_id"
    }

    private val gson = Gson()
    /**
     * Top-level entries of the JSON object stored under FEED_UI_CONFIG, for example {"a":1} gives
     * key "a" mapped to JsonPrimitive 1. putAll never removes entries, so keys from an earlier
     * refresh stay until a later payload overwrites them.
     */
    private val configMap = HashMap<String, JsonElement>()
    /**
     * load() is called once, at construction, and the same Single is returned to every caller.
     * Whether each subscriber re-runs the load depends on the use case's Single.
     */
    private val remoteConfigSingle = remoteConfigUseCase.load()

    /**
     * Skips parsing when the stored string is blank, which includes the missing-key default "". A
     * parse failure is logged and swallowed, so a bad payload never fails the refresh that called
     * this.
     */
    private fun initConfigMap() {
        getRemoteConfig().getString(FEED_UI_CONFIG, "").let {
            if (!it.isBlank()) {
                try {
                    val type = object : TypeToken<HashMap<String, JsonElement>>() {}.type
                    configMap.putAll(gson.fromJson(it, type))
                } catch (e: Exception) {
                    BuzzLog.e("FeedRemoteConfigService", "Failed to parse remote config data", e)
                }
            }
        }
    }

    fun getFeedRemoteConfig(): Single<FeedRemoteConfig> = remoteConfigSingle

    /**
     * Builds a new Completable on each call, so every getter subscription triggers its own remote
     * update and nothing is shared between them. tryOnError is used so that an error arriving
     * after the downstream is disposed is dropped rather than routed to the global RxJava error
     * handler.
     */
    private fun createUpdateCompletable(): Completable {
        // 모든 필드에 공통으로 사용될 무조건 최신 값을 불러오도록 억지로 업데이트 시킴, init
        return Completable.create { emitter ->
            getRemoteConfig().update().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Parsing happens before onComplete, so configMap is refreshed before any andThen
                // step reads a key. Because of observeOn, both run on the main thread.
                initConfigMap()
                emitter.onComplete()
            }) { error ->
                emitter.tryOnError(error)
            }
        }
    }

    /**
     * Looked up through the BuzzAdBenefitBase singleton on every call rather than stored, so each
     * read uses whatever instance is registered for unitId at that moment.
     */
    private fun getRemoteConfig() : RemoteConfig = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    /**
     * Without an error fallback, a failed update makes this Single fail instead of emitting. An
     * absent key yields false.
     */
    fun isFeedBottomBannerEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        FEED_BOTTOM_BANNER_ENABLED, false
                    )
                )
            }
        )

    /**
     * Like the bottom banner flag, a failed refresh reaches the subscriber as an error.
     */
    fun isFeedBridgeBannerEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getBoolean(FEED_BRIDGE_BANNER_ENABLED, false)
            )
        })

    /**
     * onErrorResumeNext reads the locally held value after a failed update. The subscriber then
     * gets the last known flag, or false if it was never set, and never an error.
     */
    fun isOptInPopEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getBoolean(FEED_OPT_IN_POP_ENABLED, false)
            )
        }).onErrorResumeNext {
            // Same read as the success path, run after the forced update has failed.
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(FEED_OPT_IN_POP_ENABLED, false)
                )
            }
        }

    /**
     * An empty string is the default when no placement id is configured. As with the opt-in flag,
     * an update failure falls back to the cached value.
     */
    fun getFeedDynamicBannerPlacementId(): Single<String> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getString(FEED_DYNAMIC_BANNER_PLACEMENT_ID, "")
            )
        }).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getString(FEED_DYNAMIC_BANNER_PLACEMENT_ID, "")
                )
            }
        }

    /**
     * Unlike the dynamic banner id, an update failure here reaches the subscriber as an error.
     */
    fun getFeedBottomBannerPlacementId(): Single<String> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getString(FEED_BOTTOM_BANNER_PLACEMENT_ID, "")
            )
        })

    /**
     * Errors propagate; an absent key yields "".
     */
    fun getPopBottomBannerPlacementId(): Single<String> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getString(POP_BOTTOM_BANNER_PLACEMENT_ID, "")
            )
        })

    /**
     * Errors propagate, with false as the default when the key is absent.
     */
    fun isPopBridgeBannerEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getBoolean(POP_BRIDGE_BANNER_ENABLED, false)
            )
        })

    /**
     * Errors propagate, with false as the default when the key is absent.
     */
    fun isPopBottomBannerEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(Single.create { emitter ->
            emitter.onSuccess(
                getRemoteConfig().getBoolean(POP_BOTTOM_BANNER_ENABLED, false)
            )
        })

    /**
     * Falls back to the cached flag when the update fails.
     */
    fun isFeedRouletteEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(getRemoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false))
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(getRemoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false))
            }
        }

    /**
     * Falls back to the cached flag when the update fails, defaulting to false.
     */
    fun getBuzzBenefitHeaderEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(getRemoteConfig().getBoolean(BUZZBENEFIT_HEADER_ENABLED, false))
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(getRemoteConfig().getBoolean(BUZZBENEFIT_HEADER_ENABLED, false))
            }
        }

    /**
     * Falls back to the cached flag when the update fails, defaulting to false.
     */
    fun getBuzzBenefitPopActivationModalEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        BUZZBENEFIT_POP_ACTIVATION_MODAL_ENABLED,
                        false
                    )
                )
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        BUZZBENEFIT_POP_ACTIVATION_MODAL_ENABLED,
                        false
                    )
                )
            }
        }

    /**
     * Falls back to the cached flag when the update fails, defaulting to false.
     */
    fun getBuzzBenefitUserProfileBannerEnabled(): Single<Boolean> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        BUZZBENEFIT_USER_PROFILE_BANNER_ENABLED,
                        false
                    )
                )
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        BUZZBENEFIT_USER_PROFILE_BANNER_ENABLED,
                        false
                    )
                )
            }
        }


    /**
     * Falls back to the cached id when the update fails, with "" when none is set.
     */
    fun getLuckyBoxInterstitialBannerPlacementId(): Single<String> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig()
                        .getString(LUCKY_BOX_INTERSTITIAL_BANNER_PLACEMENT_ID, "")
                )
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig()
                        .getString(LUCKY_BOX_INTERSTITIAL_BANNER_PLACEMENT_ID, "")
                )
            }
        }

    /**
     * Falls back to the cached id when the update fails, with "" when none is set.
     */
    fun getLuckyBoxInterstitialUnitId(): Single<String> =
        createUpdateCompletable().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig()
                        .getString(LUCKY_BOX_INTERSTITIAL_UNIT_ID, "")
                )
            }
        ).onErrorResumeNext {
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig()
                        .getString(LUCKY_BOX_INTERSTITIAL_UNIT_ID, "")
                )
            }
        }
}
