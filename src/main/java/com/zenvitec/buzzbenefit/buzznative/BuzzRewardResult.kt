package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError

/**
 * The result of a reward for a native ad.
 */
enum class BuzzRewardResult {
    /**
     * Indicates that the reward operation completed successfully.
     */
    SUCCESS,

    /**
     * Indicates that the user has already participated and received a reward.
     */
    ALREADY_PARTICIPATED,

    /**
     * Indicates that the required reward was missing or could not be found.
     */
    MISSING_REWARD,

    /**
     * Indicates that the user spent too little time to qualify for the reward.
     */
    TOO_SHORT_TO_PARTICIPATE,

    /**
     * Indicates that the reward process timed out due to connection issues.
     */
    CONNECTION_TIMEOUT,
    /**
     * Reported when a network timeout happens while the device is in power save mode.
     */
    CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE,

    /**
     * Indicates that the browser failed to launch during the reward flow.
     */
    BROWSER_NOT_LAUNCHED,

    /**
     * Indicates that a network error occurred during the reward process.
     */
    NETWORK_ERROR,

    /**
     * Indicates that the reward process failed due to a server error.
     */
    SERVER_ERROR,

    /**
     * Indicates that the reward process failed due to a client error.
     */
    CLIENT_ERROR,

    /**
     * Indicates that the reward process failed due to an unknown error.
     */
    UNKNOWN;

    @PublishedApi
    internal companion object {
        /**
         * The when has no else branch, so any new ErrorType must be mapped here before this
         * compiles. REQUEST_ERROR and UNKNOWN_CLIENT_ERROR both become CLIENT_ERROR. SUCCESS,
         * MISSING_REWARD, TOO_SHORT_TO_PARTICIPATE and BROWSER_NOT_LAUNCHED never result from this
         * mapping.
         */
        fun getNativeAdRewardResultFromException(error: RewardError): BuzzRewardResult {
            return when (error.errorType) {
                RewardError.ErrorType.UNKNOWN_ERROR -> UNKNOWN
                RewardError.ErrorType.UNKNOWN_NETWORK_ERROR -> NETWORK_ERROR
                RewardError.ErrorType.ALREADY_PARTICIPATED -> ALREADY_PARTICIPATED
                RewardError.ErrorType.REQUEST_ERROR -> CLIENT_ERROR
                RewardError.ErrorType.UNKNOWN_SERVER_ERROR -> SERVER_ERROR
                RewardError.ErrorType.NETWORK_TIMEOUT -> CONNECTION_TIMEOUT
                RewardError.ErrorType.NETWORK_TIMEOUT_IN_POWER_SAVE_MODE -> CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE
                RewardError.ErrorType.UNKNOWN_CLIENT_ERROR -> CLIENT_ERROR
            }
        }
    }
}
