/*
 * Implements the same RemoteDailyRewardDataSource contract as the Retrofit source but reads no SDK
 * singleton state. Both calls map responses with toDailyReward. Unlike the Retrofit source, it
 * sets no schedulers, so threading depends on the API's call adapter and the subscriber.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

import io.reactivex.Single

/**
 * Calls the daily reward API with empty credentials, passing only the app key.
 */
internal class RemoteDailyRewardDataSourceStub(
    private val dailyRewardApi: DailyRewardApi,
    private val appKey: String
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        return dailyRewardApi
            .fetchDailyReward(
                authorization = "",
                unitId = "",
                userId = "",
                appId = appKey
            )
            .map { mapFetchedDailyReward(it) }
    }

    /**
     * The attendance request carries no app key at all, only the rewardPath with empty
     * authorization and unit id.
     */
    override fun requestDailyRewardAttendance(
        rewardPath: String
    ): Single<DailyReward> {
        return dailyRewardApi
            .requestRewardAttendance(
                authorization = "",
                unitId = "",
                rewardPath = rewardPath
            )
            .map { mapAttendanceDailyReward(it) }
    }

    private fun mapFetchedDailyReward(dto: DailyRewardResponseDto): DailyReward {
        return dto.toDailyReward()
    }

    private fun mapAttendanceDailyReward(dto: DailyRewardResponseDto): DailyReward {
        return dto.toDailyReward()
    }
}
