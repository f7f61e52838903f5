/*
 * create maps any Throwable to a RewardError and keeps the original as its cause; an existing
 * RewardError is returned unchanged. The power-save check reads the application context from the
 * BuzzAdBenefitBase singleton.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

import android.content.Context
import android.os.PowerManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Sorts a failed reward call: HTTP 409 means the reward was already given, other 4xx a bad
 * request, 5xx a server fault; a timeout is told apart when the device saves power.
 */
class RewardErrorFactory {
    fun create(throwable: Throwable): RewardError {
        // Passing a RewardError back in returns the same object, so mapping an error twice never
        // nests it.
        if (throwable is RewardError) return throwable
        // Order matters: SocketTimeoutException is an IOException, so it must be matched before
        // the general IOException branch.
        val type =
            when (throwable) {
                is HttpException ->
                    when {
                        // 409 is checked first because it also falls in 400..499. For example, 404
                        // gives REQUEST_ERROR, 503 gives UNKNOWN_SERVER_ERROR, and a code below
                        // 400 gives UNKNOWN_CLIENT_ERROR.
                        throwable.code() == HTTP_CONFLICT -> RewardError.ErrorType.ALREADY_PARTICIPATED
                        throwable.code() in 400..499 -> RewardError.ErrorType.REQUEST_ERROR
                        throwable.code() >= 500 -> RewardError.ErrorType.UNKNOWN_SERVER_ERROR
                        else -> RewardError.ErrorType.UNKNOWN_CLIENT_ERROR
                    }
                is SocketTimeoutException ->
                    if (isPowerSaveMode()) {
                        RewardError.ErrorType.NETWORK_TIMEOUT_IN_POWER_SAVE_MODE
                    } else {
                        RewardError.ErrorType.NETWORK_TIMEOUT
                    }
                is IOException -> RewardError.ErrorType.UNKNOWN_NETWORK_ERROR
                else -> RewardError.ErrorType.UNKNOWN_ERROR
            }
        return RewardError(type, throwable)
    }

    private fun isPowerSaveMode(): Boolean {
        // Before the SDK is initialised there is no context to ask, so the answer is false.
        if (!BuzzAdBenefitBase.isInitialized()) return false
        val context = BuzzAdBenefitBase.getInstance().core.applicationContext
        // A missing PowerManager also counts as not saving power.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isPowerSaveMode == true
    }

    companion object {
        const val HTTP_CONFLICT = 409
    }
}
