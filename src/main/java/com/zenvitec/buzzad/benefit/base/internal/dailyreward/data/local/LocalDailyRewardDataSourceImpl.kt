/*
 * Keeps daily reward state on the device. The reward is kept in a plain field for the lifetime of
 * this instance, and as a JSON cache file read and written through FileUtils. The "do not show
 * today" timestamp is stored as text in a second cache file. Both file names are fixed constants,
 * so reads find what earlier writes left.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import android.content.Context
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.utils.FileUtils

class LocalDailyRewardDataSourceImpl(private val context: Context) : LocalDailyRewardDataSource {

    /**
     * Held only in memory, so it is empty again for each new instance.
     */
    private var memoryCachedDailyReward: DailyReward? = null

    override fun getDiskCachedDailyReward(): CachedDailyReward? {
        val jsonString = FileUtils.readCache(context, DAILY_REWARD_CACHE_FILE_NAME)
        // Unparseable or unreadable JSON becomes null through fromJsonString, not an exception.
        return CachedDailyReward.fromJsonString(jsonString)
    }

    override fun setDiskCachedDailyReward(cachedDailyReward: CachedDailyReward) {
        FileUtils.writeCache(context, DAILY_REWARD_CACHE_FILE_NAME, cachedDailyReward.toJsonString())
    }

    override fun getMemoryCachedDailyReward(): DailyReward? {
        return memoryCachedDailyReward
    }

    override fun setMemoryCachedDailyReward(dailyReward: DailyReward) {
        memoryCachedDailyReward = dailyReward
    }

    override fun getDoNotShowTodayCheckedTimestamp(): Long {
        // Any failure, whether reading the file or parsing non-numeric text, returns 0 instead of
        // throwing.
        return try {
            val value = FileUtils.readCache(context, DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_FILE_NAME)
            value.toLong()
        } catch (e: Exception) {
            0
        }
    }

    override fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long) {
        // Written as a decimal string so that toLong() in the read path can parse it back.
        FileUtils.writeCache(context, DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_FILE_NAME, checkedTimestamp.toString())
    }

    companion object {
        /**
         * Each name is used by both the read and the write path, so changing one leaves earlier
         * data unread.
         */
        private const val DAILY_REWARD_CACHE_FILE_NAME = "com.zenvitec.buzzad.benefit.base.internal.dailyreward.cached_daily_reward.json"
        private const val DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_FILE_NAME = "com.zenvitec.buzzad.benefit.base.internal.dailyreward.do_not_show_today_checked_timestamp.txt"
    }
}
