/*
 * Fetches the daily reward page and posts attendance through DailyRewardApi, sending the SDK's
 * current auth token as a Bearer header. Credentials are read from the BuzzAdBenefitBase singleton
 * each time a method is called, not at construction. Requests are subscribed on the io scheduler
 * and results are observed on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoteDailyRewardDataSourceRetrofit(
    private val unitId: String,
    private val dailyRewardApi: DailyRewardApi
) : RemoteDailyRewardDataSource {

    /**
     * userId!! throws NullPointerException if no user id is set. This happens while the request is
     * being built, before any Single is returned, so the caller gets a thrown exception rather
     * than an onError.
     */
    override fun fetchDailyReward(): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.getAuthToken()
        val appId = BuzzAdBenefitBase.getInstance().config.appId
        val userId = BuzzAdBenefitBase.getInstance().core.userProfile.userId

        // Because map comes after observeOn, the conversion through
        // DailyRewardResponseDto.toDailyReward runs on the main thread.
        return dailyRewardApi
            .fetchDailyReward(
                authorization = "Bearer $authToken",
                unitId = unitId,
                userId = userId!!,
                appId = appId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapFetchedDailyReward(it) }
    }

    /**
     * Unlike the fetch, this request sends no user or app id, only the token, the unit id bound at
     * construction and the caller's rewardPath.
     */
    override fun requestDailyRewardAttendance(
        rewardPath: String
    ): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.getAuthToken()

        return dailyRewardApi
            .requestRewardAttendance(
                authorization = "Bearer $authToken",
                unitId = unitId,
                rewardPath = rewardPath
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapAttendanceDailyReward(it) }
    }

    private fun mapFetchedDailyReward(dto: DailyRewardResponseDto): DailyReward {
        return dto.toDailyReward()
    }

    private fun mapAttendanceDailyReward(dto: DailyRewardResponseDto): DailyReward {
        return dto.toDailyReward()
    }
}
