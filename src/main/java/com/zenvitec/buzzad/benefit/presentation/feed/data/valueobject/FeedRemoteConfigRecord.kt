/*
 * Pairs a unit's feed config with an expiry time in epoch seconds and decides when it is stale. A
 * missing expiresAt becomes 0 through the companion invoke, so that record is outdated at once.
 * The reset methods return copies whose expiry is one hour, one minute or six hours past now, and
 * hasTooLongLifespan flags expiries beyond that six-hour cap.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigRecord(
    @UnitId
    @SerializedName("unit_id")
    val unitId: String,
    @SerializedName("config")
    val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at")
    val expiresAt: Long,
) {
    companion object {
        operator fun invoke(
            unitId: String,
            config: FeedRemoteConfig?,
            expiresAt: Long? = null,
        ): FeedRemoteConfigRecord {
            return FeedRemoteConfigRecord(unitId, config, expiresAt ?: 0L)
        }
    }

    /**
     * Integer division truncates milliseconds, so all comparisons run in whole seconds.
     */
    private fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /**
     * An expiry equal to the current second does not count as outdated yet.
     */
    fun isOutdated(): Boolean = this.expiresAt < currentTimeSeconds()

    // Six hours, in seconds
    fun hasTooLongLifespan(): Boolean = this.expiresAt > currentTimeSeconds() + 21600L

    // One hour, in seconds
    fun resetExpiresAtOnOutdated(): FeedRemoteConfigRecord {
        return this.copy(expiresAt = currentTimeSeconds() + 3600L)
    }

    // One minute, in seconds
    fun resetExpiresAtOnError(): FeedRemoteConfigRecord {
        return this.copy(expiresAt = currentTimeSeconds() + 60L)
    }

    // Six hours, in seconds
    fun resetExpiresAtOnLongLifespan(): FeedRemoteConfigRecord {
        return this.copy(expiresAt = currentTimeSeconds() + 21600L)
    }
}
