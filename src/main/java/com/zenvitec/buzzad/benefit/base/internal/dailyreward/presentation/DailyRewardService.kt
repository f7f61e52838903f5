/*
 * Keeps one daily-reward state holder per unit id. It turns repository use-case calls into Singles
 * and also copies their results into a LiveData for observers. A fetch or an attendance request
 * passes through its companion handler. That handler records the success time, posts the reward
 * (or null on failure) to the main thread, and then passes the value or error on. The attendance
 * call reads its reward callback from that LiveData, so a successful fetch must have been posted
 * first.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.FetchDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.HasDailyRewardCacheUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.RequestDailyRewardAttendanceUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.SetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

class DailyRewardService(private val unitId: String) {
    companion object {
        private val instances: MutableMap<String, DailyRewardService> = mutableMapOf()

        /**
         * Returns the instance cached for unitId, creating it on first use; the same id always
         * yields the same object, and entries are never removed from the map.
         */
        fun getInstance(unitId: String): DailyRewardService {
            if (!instances.containsKey(unitId)) {
                instances[unitId] = DailyRewardService(unitId)
            }
            return instances[unitId]!!
        }

        private fun handleFetchSuccess(
            service: DailyRewardService,
            dailyReward: DailyReward
        ): Single<DailyReward> {
            // This is set before the Single emits, so isCacheExpired already sees the new time
            // when the subscriber receives the reward.
            service.lastSuccessResponseTimestamp = System.currentTimeMillis()
            // LiveData.setValue must run on the main thread, so the update is posted; the
            // subscriber may get the reward before observers do and before dailyReward.value
            // changes.
            Handler(Looper.getMainLooper()).post {
                postFetchedReward(service, dailyReward)
            }
            return Single.just(dailyReward)
        }

        private fun handleFetchError(
            service: DailyRewardService,
            throwable: Throwable
        ): Single<DailyReward> {
            // A failed fetch clears the shared value to null, so a later requestAttendance fails
            // with NOT_INITIALIZED until a fetch succeeds; the original error still reaches the
            // subscriber.
            Handler(Looper.getMainLooper()).post {
                clearFetchedReward(service)
            }
            return Single.error(throwable)
        }

        private fun clearFetchedReward(service: DailyRewardService) {
            service.dailyRewardData.value = null
        }

        private fun handleAttendanceSuccess(
            service: DailyRewardService,
            dailyReward: DailyReward
        ): Single<DailyReward> {
            service.lastSuccessResponseTimestamp = System.currentTimeMillis()
            Handler(Looper.getMainLooper()).post {
                postAttendedReward(service, dailyReward)
            }
            return Single.just(dailyReward)
        }

        private fun handleAttendanceError(
            service: DailyRewardService,
            throwable: Throwable
        ): Single<DailyReward> {
            // Clears the value in the same way after a failed attendance request, so another
            // successful fetch is needed before attendance can be requested again.
            Handler(Looper.getMainLooper()).post {
                clearAttendanceReward(service)
            }
            return Single.error(throwable)
        }

        private fun postAttendedReward(service: DailyRewardService, dailyReward: DailyReward) {
            service.dailyRewardData.value = dailyReward
        }

        private fun clearAttendanceReward(service: DailyRewardService) {
            service.dailyRewardData.value = null
        }

        private fun postFetchedReward(service: DailyRewardService, dailyReward: DailyReward) {
            service.dailyRewardData.value = dailyReward
        }
    }

    private val dailyRewardRepository: DailyRewardRepository =
        DailyRewardProvider.getDailyRewardRepository(unitId)
    private val fetchDailyRewardUseCase = FetchDailyRewardUseCase(dailyRewardRepository)
    private val getDailyRewardUseCase = GetDailyRewardUseCase(dailyRewardRepository)
    private val hasDailyRewardCacheUseCase = HasDailyRewardCacheUseCase(dailyRewardRepository)
    private val requestDailyRewardAttendanceUseCase =
        RequestDailyRewardAttendanceUseCase(dailyRewardRepository)
    private val getDoNotShowTodayCheckedTimestampUseCase =
        GetDoNotShowTodayCheckedTimestampUseCase(dailyRewardRepository)
    private val setDoNotShowTodayCheckedTimestampUseCase =
        SetDoNotShowTodayCheckedTimestampUseCase(dailyRewardRepository)

    private val dailyRewardData = MutableLiveData<DailyReward?>()
    /**
     * Stays zero until a fetch or attendance succeeds; as an epoch time it falls on an earlier
     * day, so isCacheExpired returns true before the first success.
     */
    private var lastSuccessResponseTimestamp: Long = 0

    val dailyReward: LiveData<DailyReward?>
        get() = dailyRewardData

    fun doNotShowTodayChecked(checkedTimestamp: Long) {
        setDoNotShowTodayCheckedTimestampUseCase(checkedTimestamp)
    }

    fun hasDailyRewardCache(): Boolean = hasDailyRewardCacheUseCase()

    fun isCacheExpired(): Boolean {
        return isExpiredTimestamp(lastSuccessResponseTimestamp)
    }

    /**
     * Returns false while the stored do-not-show-today time is earlier on the current day. For
     * example, a check at 09:00 today gives false until local midnight and true afterwards.
     */
    fun isCheckInAvailable(): Boolean {
        val checkedTimestamp = getDoNotShowTodayCheckedTimestampUseCase()
        return isExpiredTimestamp(checkedTimestamp)
    }

    fun requestAttendance(): Single<DailyReward> {
        // With no posted reward, or after a failed call, there is no callback, and the error is
        // returned without calling the repository.
        val rewardCallback =
            dailyReward.value?.entryPoint?.rewardCallback
                ?: return Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))

        return requestDailyRewardAttendanceUseCase(rewardCallback)
            .flatMap { handleAttendanceSuccess(this, it) }
            .onErrorResumeNext { handleAttendanceError(this, it) }
    }

    fun getDailyRewardFromUseCase(): Single<DailyReward> {
        return getDailyRewardUseCase()
            .flatMap { handleFetchSuccess(this, it) }
            .onErrorResumeNext { handleFetchError(this, it) }
    }

    // A timestamp in the future or on an earlier calendar day counts as expired.
    private fun isExpiredTimestamp(pastTimestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        if (pastTimestamp >= currentTimestamp) {
            return true
        }
        val pastCalendar = pastTimestamp.toCalendar()
        val currentCalendar = currentTimestamp.toCalendar()

        // Example: a timestamp at 23:59 and a current time of 00:01 the next day differ in
        // DAY_OF_YEAR, so the result is true. Both calendars use the device's default time zone.
        return !pastCalendar.isSameDay(currentCalendar)
    }

    /**
     * Year is compared too because DAY_OF_YEAR repeats: day 40 of one year and day 40 of the next
     * are different days.
     */
    private fun Calendar.isSameDay(other: Calendar): Boolean {
        return get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    private fun Long.toCalendar(): Calendar {
        return Calendar.getInstance().apply {
            time = Date(this@toCalendar)
        }
    }
}
