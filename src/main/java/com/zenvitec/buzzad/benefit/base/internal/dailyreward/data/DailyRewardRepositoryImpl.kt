/*
 * Serves the daily reward from the first source that has it, in this order: the in-memory copy, a
 * disk copy stored on the current day, and then the remote source. Rewards fetched remotely and
 * attendance results are written to disk only when their entry point is attended. The "do not show
 * today" timestamp is passed straight through to the local source.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class DailyRewardRepositoryImpl(
    private val localDataSource: LocalDailyRewardDataSource,
    private val remoteDataSource: RemoteDailyRewardDataSource
) : DailyRewardRepository {

    override fun fetchDailyReward(): Single<DailyReward> {
        // The disk write runs inside the flatMap lambda, so it happens before the reward is
        // emitted. If the write throws, the Single ends with that error instead of the reward.
        return remoteDataSource.fetchDailyReward()
            .flatMap {
                // only successful (attended) responses are cached
                if (it.entryPoint.isAttended) {
                    localDataSource.setDiskCachedDailyReward(CachedDailyReward(it))
                }
                Single.just(it)
            }
    }

    override fun getDailyReward(): Single<DailyReward> {
        val memoryCachedDailyReward = localDataSource.getMemoryCachedDailyReward()
        if (memoryCachedDailyReward != null) {
            return Single.just(memoryCachedDailyReward)
        }

        val diskCachedDailyReward = localDataSource.getDiskCachedDailyReward()
        // A disk copy from an earlier day, or one made under another time zone, counts as missing
        // and triggers a network fetch. A reward that was fetched but not attended is never
        // stored, so each later call fetches it again.
        return if (diskCachedDailyReward == null || !diskCachedDailyReward.isValid()) {
            fetchDailyReward()
        } else {
            Single.just(diskCachedDailyReward.dailyReward)
        }
    }

    override fun hasDailyRewardCache(): Boolean {
        // Returns false when the file is absent, cannot be parsed, or was written on a different
        // day.
        return localDataSource.getDiskCachedDailyReward()?.isValid() ?: false
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return remoteDataSource.requestDailyRewardAttendance(rewardPath)
            .flatMap {
                // only successful (attended) responses are cached
                if (it.entryPoint.isAttended) {
                    localDataSource.setDiskCachedDailyReward(CachedDailyReward(it))
                }
                Single.just(it)
            }
    }

    override fun getDoNotShowTodayCheckedTimestamp(): Long {
        return localDataSource.getDoNotShowTodayCheckedTimestamp()
    }

    override fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long) {
        localDataSource.setDoNotShowTodayCheckedTimestamp(checkedTimestamp)
    }
}
