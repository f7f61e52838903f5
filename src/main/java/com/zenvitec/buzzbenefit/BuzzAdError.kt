/*
 * Wraps failures as an Exception tagged with a Type that callers can branch on. The Type is either
 * given directly or derived from a Throwable that becomes the cause. Another BuzzAdError passes
 * its type on, an ApiException is mapped, and I/O failures become CONNECTION_TIMEOUT.
 */
package com.zenvitec.buzzbenefit

import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzbenefit.BuzzAdError.Type.*
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class BuzzAdError : Exception {

    enum class Type {
        NOT_INITIALIZED,
        SERVER_ERROR,
        CLIENT_ERROR,
        CONNECTION_TIMEOUT,
        EMPTY_RESPONSE,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY,
        PRIVACY_POLICY_NOT_GRANTED,
        UNKNOWN,
    }

    /**
     * NOT_INITIALIZED is only the field's starting value; both constructors overwrite it.
     */
    var type: Type = NOT_INITIALIZED
        private set

    constructor(adErrorType: Type) {
        this.type = adErrorType
    }

    constructor(throwable: Throwable) : super(throwable) {
        this.type = UNKNOWN
        if (throwable is BuzzAdError) {
            this.type = throwable.type
        } else if (throwable is ApiException) {
            mappingApiException(throwable)
        } else if (cause is SocketTimeoutException || cause is IOException || cause is UnknownHostException) {
            type = CONNECTION_TIMEOUT
        }
    }

    private fun mappingApiException(apiException: ApiException) {
        // PRIVACY_POLICY_NOT_GRANTED has no ApiException counterpart here, so it only arrives
        // through the Type constructor or a copied BuzzAdError.
        this.type = when (apiException.errorType) {
            ApiException.ErrorType.SERVER_ERROR -> SERVER_ERROR
            ApiException.ErrorType.CLIENT_ERROR -> CLIENT_ERROR
            ApiException.ErrorType.EMPTY_RESPONSE -> EMPTY_RESPONSE
            ApiException.ErrorType.CONNECTION_TIMEOUT -> CONNECTION_TIMEOUT
            ApiException.ErrorType.WAITING_FOR_RESPONSE -> WAITING_FOR_RESPONSE
            ApiException.ErrorType.GOOGLE_AGE_POLICY -> GOOGLE_AGE_POLICY
            ApiException.ErrorType.UNKNOWN -> UNKNOWN
        }
    }
}
