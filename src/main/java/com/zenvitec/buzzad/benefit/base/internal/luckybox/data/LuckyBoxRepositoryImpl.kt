/*
 * Builds the lucky box state for the UI from remote calls and one local tutorial flag. The unit
 * and the last built detail are cached in memory, and every call reuses the cached unit ID.
 * getLuckyBoxDetail builds the detail from the server response. requestAttendance and
 * requestRevival patch that cached detail after their remote call, so getLuckyBoxDetail must run
 * first. Otherwise the remote call still happens and then an IllegalStateException is thrown.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data

import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local.LocalDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxAlreadyRewardedError
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository

internal class LuckyBoxRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteLuckyBoxSource: RemoteDataSource,
) : LuckyBoxRepository {
    // Server states: 0 = not participated, 1 = rewarded; padded up to maxParticipateDays.
    private fun toLuckyBoxStates(
        serverStates: List<Int>,
        maxParticipateDays: Int,
        revivableCount: Int,
        today: Int,
    ): MutableList<LuckyBoxState> {
        // Example: serverStates [1,0,0], maxParticipateDays 5, revivableCount 1, today 3 gives
        // [REWARDED, SKIPPED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED]. Index 1 is SKIPPED
        // because it is a past day, index 2 is today, and the last two are padding.
        val luckyBoxStates =
            serverStates
                .mapIndexed { index, value ->
                    when (value) {
                        0 ->
                            if (revivableCount > 0 && index != today - 1) {
                                LuckyBoxState.SKIPPED
                            } else {
                                LuckyBoxState.NOT_REWARDED
                            }

                        1 -> LuckyBoxState.REWARDED
                        else -> LuckyBoxState.NOT_REWARDED
                    }
                }
                .toMutableList()
        // This only pads. If the server sends more entries than maxParticipateDays, they are kept.
        while (luckyBoxStates.size < maxParticipateDays) {
            luckyBoxStates.add(LuckyBoxState.NOT_REWARDED)
        }
        return luckyBoxStates
    }
    /**
     * Set on the first successful unit fetch and never cleared here, so later calls skip the
     * network.
     */
    private var unit: LuckyBoxUnit? = null
    /**
     * Written by getLuckyBoxDetail and rewritten by attendance and revival. Both of those return
     * this object.
     */
    private var detail: LuckyBoxDetail? = null

    override suspend fun getLuckyBoxDetail(): LuckyBoxDetail {
        val unitId = getLuckyBoxUnit().unitId
        val detailDto = remoteLuckyBoxSource.fetchLuckyBoxDetail(unitId)
        // Today is the 1-based position of the last server entry, so three entries mean day 3.
        val today = detailDto.participatedDays.size
        val states = toLuckyBoxStates(
            serverStates = detailDto.participatedDays,
            maxParticipateDays = detailDto.maxParticipateDays,
            revivableCount = detailDto.revivableCount,
            today = today,
        )
        // Ads are placed by their 1-based order. Orders 2,1 give [placement of order 1, placement
        // of order 2]. An order outside 1..size throws. Slots left empty, for example by duplicate
        // orders, are dropped by filterNotNull below.
        val interstitialAds = arrayOfNulls<String>(detailDto.interstitialAds?.size ?: 0)
        detailDto.interstitialAds?.forEach { ad ->
            interstitialAds[ad.order - 1] = ad.placementId
        }
        val isFirstRewardMissing = states.contains(LuckyBoxState.SKIPPED)
        // This is read before any update, so the detail reports the flag as it was before this
        // call.
        val isFirstMissedRewardDialogShown = localDataSource.hasShownTutorial()
        // The flag is stored the first time a SKIPPED day appears.
        if (!isFirstMissedRewardDialogShown && isFirstRewardMissing) {
            localDataSource.setHasShownTutorial(true)
        }
        // On day one the list has a single entry at today's index, so no SKIPPED state is
        // possible. Clearing the flag here lets a later skip set it again.
        if (today == 1) {
            localDataSource.setHasShownTutorial(false)
        }
        detail =
            LuckyBoxDetail(
                states = states,
                notice = detailDto.notice,
                revivableCount = detailDto.revivableCount,
                title = detailDto.title,
                progressParticipatedIconUrl = detailDto.participatedIconUrl,
                progressRevivalIconUrl = detailDto.revivalIconUrl,
                progressConsecutiveRewardIconUrl = detailDto.consecutiveRewardIconUrl,
                today = today,
                hasShownTutorial = isFirstMissedRewardDialogShown,
                dailyRewardAmount = null,
                dailyRewardText = null,
                revivalText = null,
                consecutiveRewardText = null,
                consecutiveRewardAmount = null,
                preBannerImageUrl = detailDto.preBannerImageUrl,
                preCtaText = detailDto.preCtaText,
                postBannerImageUrl = detailDto.postBannerImageUrl,
                postCtaText = detailDto.postCtaText,
                bonusRewardBannerIconUrl = detailDto.bonusRewardBannerIconUrl,
                bonusRewardBannerText = detailDto.bonusRewardBannerText,
                hubEntryBannerIconUrl = detailDto.hubEntryBannerIconUrl,
                hubEntryBannerText = detailDto.hubEntryBannerText,
                consecutiveParticipateIconUrl = detailDto.consecutiveParticipateIconUrl,
                consecutiveParticipateEffect = detailDto.consecutiveParticipateEffect,
                prioritizedInterstitialAdPlacementIds = interstitialAds.filterNotNull(),
                horizontalFeeds = detailDto.horizontalFeeds.horizontalFeed.map {
                    HorizontalFeed(
                        feedTitle = it.feedTitle,
                        revenueTypes = it.revenueTypes,
                        adCategories = it.adCategories,
                        shoppingCategories = it.shoppingCategories,
                        autoLoading = detailDto.horizontalFeeds.autoLoading,
                        requestTargetUrl = it.requestTarget,
                    )
                },
                bannerW320XH50PlacementId = detailDto.bannerConfig?.luckyBoxBottomBannerId ?: "",
                bannerW320XH100PlacementId = detailDto.bannerConfig?.bonusBottomBannerId ?: "",
            )
        return detail!!
    }

    override suspend fun getLuckyBoxEnabled(): Boolean {
        // Any exception from the unit fetch counts as disabled. Once a unit is cached, this
        // returns true without a request.
        return try {
            getLuckyBoxUnit()
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getLuckyBoxEntry(): LuckyBoxEntry {
        return remoteLuckyBoxSource.fetchLuckyBoxEntry()
    }

    override suspend fun getLuckyBoxUnit(): LuckyBoxUnit {
        unit?.let { return it }

        return remoteLuckyBoxSource.requestLuckyBoxUnit().let {
            LuckyBoxUnit(unitId = it.unitId)
                .also { t -> unit = t }
        }
    }

    override suspend fun requestAttendance(day: Int): LuckyBoxDetail {
        val attendanceDto = try {
            val unitId = getLuckyBoxUnit().unitId
            // An HTTP 409 becomes LuckyBoxAlreadyRewardedError. Other HTTP errors are rethrown
            // unchanged, and non-HTTP exceptions pass through uncaught.
            remoteLuckyBoxSource.requestLuckyBoxAttendance(day = day, unitId = unitId)
        } catch (error: retrofit2.HttpException) {
            // 409 Conflict: the reward for this day was already given
            if (error.code() == 409) {
                throw LuckyBoxAlreadyRewardedError()
            }
            throw error
        }

        // The slot marked REWARDED is the cached today, not the day argument. The daily reward
        // fields are filled from the attendance response.
        detail?.let { detailDto ->
            val updatedStates = detailDto.states.mapIndexed { index, current ->
                if (index == detailDto.today - 1) LuckyBoxState.REWARDED else current
            }
            detail = detailDto.copy(
                states = updatedStates,
                dailyRewardAmount = attendanceDto.rewardAmount,
                dailyRewardText = attendanceDto.message,
                consecutiveRewardText = attendanceDto.continuousDto?.let { continuousReward ->
                    continuousReward.message
                },
                consecutiveRewardAmount = attendanceDto.continuousDto?.rewardAmount,
            )
        }
        // This is reached with null only when getLuckyBoxDetail never succeeded, after the server
        // has already recorded attendance.
        return detail ?: throw IllegalStateException("LuckyBoxDetail not requested")
    }

    override suspend fun requestRevival(day: Int): LuckyBoxDetail {
        val luckyBoxRevivalDto = try {
            val unitId = getLuckyBoxUnit().unitId
            remoteLuckyBoxSource.requestLuckyBoxRevival(day = day, unitId = unitId)
        } catch (error: retrofit2.HttpException) {
            // 409 Conflict: the reward for this day was already given
            if (error.code() == 409) {
                throw LuckyBoxAlreadyRewardedError()
            }
            throw error
        }

        // Revival marks the given day, using its 1-based position. When this uses the last revival
        // (revivableCount at most 1), the remaining SKIPPED days become NOT_REWARDED. Example:
        // count 1 and [SKIPPED, SKIPPED, NOT_REWARDED] with day 1 give [REWARDED, NOT_REWARDED,
        // NOT_REWARDED] and count 0.
        detail?.let { detailDto ->
            val updatedStates = detailDto.states.mapIndexed { index, current ->
                when {
                    index == day - 1 -> LuckyBoxState.REWARDED
                    detailDto.revivableCount <= 1 && current == LuckyBoxState.SKIPPED -> LuckyBoxState.NOT_REWARDED
                    else -> current
                }
            }
            // The daily reward fields set by an earlier attendance are carried over by copy. Only
            // the revival and consecutive texts are replaced.
            detail = detailDto.copy(
                states = updatedStates,
                revivableCount = detailDto.revivableCount - 1,
                revivalText = luckyBoxRevivalDto.message,
                consecutiveRewardText = luckyBoxRevivalDto.continuousDto?.message,
                consecutiveRewardAmount = luckyBoxRevivalDto.continuousDto?.rewardAmount,
            )
        }
        // As with attendance, a null detail here means the revival already succeeded remotely
        // before the exception.
        return detail ?: throw IllegalStateException("LuckyBoxDetail not requested")
    }

    companion object
}
