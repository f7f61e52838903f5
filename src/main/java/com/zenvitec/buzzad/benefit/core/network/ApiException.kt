package com.zenvitec.buzzad.benefit.core.network

import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * A failed call to the ad service, sorted by what went wrong.
 */
class ApiException @JvmOverloads constructor(
    val errorType: ErrorType,
    message: String? = errorType.name,
    cause: Throwable? = null,
) : Exception(message, cause) {

    enum class ErrorType {
        SERVER_ERROR,
        CLIENT_ERROR,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY,
        UNKNOWN,
    }

    companion object {
        /**
         * HTTP 5xx is a server error, other HTTP errors are client errors, a timeout or a broken
         * connection is CONNECTION_TIMEOUT.
         */
        @JvmStatic
        fun from(throwable: Throwable): ApiException =
            when (throwable) {
                is ApiException -> throwable
                is HttpException ->
                    ApiException(
                        if (throwable.code() >= 500) ErrorType.SERVER_ERROR else ErrorType.CLIENT_ERROR,
                        throwable.message(),
                        throwable,
                    )
                is SocketTimeoutException, is IOException -> ApiException(ErrorType.CONNECTION_TIMEOUT, throwable.message, throwable)
                else -> ApiException(ErrorType.UNKNOWN, throwable.message, throwable)
            }
    }
}
