package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigLocalDto
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class LocalBuzzBoosterConfigDataSource(
    private val gson: Gson,
    private val prefs: SharedPreferences,
) : BuzzBoosterConfigDataSource {
    companion object {
        private const val configKey = "BuzzBoosterConfig"
    }

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        // The stored JSON is read when the Single is built, not on subscription
        val json = prefs.getString(configKey, SharedPreferenceHelper.defaultString) as String
        return Single.create { emitter ->
            emitConfig(json, emitter)
        }
    }

    private fun emitConfig(
        docString: String,
        emitter: SingleEmitter<BuzzBoosterConfig>,
    ) {
        // Any failure while parsing or mapping the stored JSON, such as a malformed value, is
        // turned into BuzzBoosterConfig.Default instead of an error.
        try {
            emitter.onSuccess(
                gson.fromJson(docString, BuzzBoosterConfigLocalDto::class.java).toModel()
            )
        } catch (e: Exception) {
            emitter.onSuccess(BuzzBoosterConfig.Default)
        }
    }

    /**
     * The config is written under the same key the fetch reads. A Single built before this call
     * still holds the earlier JSON.
     */
    fun saveBuzzBoosterConfig(buzzBoosterConfig: BuzzBoosterConfig) {
        val configJson = gson.toJson(BuzzBoosterConfigLocalDto(buzzBoosterConfig))
        prefs.set(configKey, configJson)
    }
}
