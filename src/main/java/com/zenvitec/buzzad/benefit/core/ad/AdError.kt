/*
 * Exception that carries an AdErrorType. Built from a type, its message is the type's name. Built
 * from a throwable, it keeps that throwable as cause and message and translates its kind.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.network.ApiException

/**
 * Why an ad request gave no ad.
 */
class AdError : Exception {
    /**
     * No ApiException kind leads to NOT_INITIALIZED or PRIVACY_POLICY_NOT_ALLOWED. They come only
     * from the type constructor or from wrapping an AdError that already has them.
     */
    enum class AdErrorType {
        NOT_INITIALIZED,
        INVALID_PARAMETERS,
        SERVER_ERROR,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY,
        PRIVACY_POLICY_NOT_ALLOWED,
        UNKNOWN,
    }

    val adErrorType: AdErrorType

    constructor(adErrorType: AdErrorType) : super(adErrorType.name) {
        this.adErrorType = adErrorType
    }

    /**
     * An ApiException keeps its kind; anything else is UNKNOWN.
     */
    constructor(throwable: Throwable) : super(throwable.message, throwable) {
        adErrorType =
            when {
                // Wrapping an AdError again keeps its type, so
                // AdError(AdError(WAITING_FOR_RESPONSE)) is still WAITING_FOR_RESPONSE.
                throwable is AdError -> throwable.adErrorType
                throwable is ApiException ->
                    when (throwable.errorType) {
                        ApiException.ErrorType.SERVER_ERROR -> AdErrorType.SERVER_ERROR
                        ApiException.ErrorType.CLIENT_ERROR -> AdErrorType.INVALID_PARAMETERS
                        ApiException.ErrorType.EMPTY_RESPONSE -> AdErrorType.EMPTY_RESPONSE
                        ApiException.ErrorType.CONNECTION_TIMEOUT -> AdErrorType.CONNECTION_TIMEOUT
                        ApiException.ErrorType.WAITING_FOR_RESPONSE -> AdErrorType.WAITING_FOR_RESPONSE
                        ApiException.ErrorType.GOOGLE_AGE_POLICY -> AdErrorType.GOOGLE_AGE_POLICY
                        ApiException.ErrorType.UNKNOWN -> AdErrorType.UNKNOWN
                    }
                else -> AdErrorType.UNKNOWN
            }
    }
}
