/*
 * Declares a Retrofit endpoint that POSTs a SentryEvent as the request body to the relative path
 * store/ and emits the parsed SentryStoreResponse as an RxJava Single.
 */
package com.zenvitec.booster.internal.library.sentrylight.network

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryStoreResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SentryAPI {

    @POST("store/")
    fun sendEvent(@Body event: SentryEvent): Single<SentryStoreResponse>
}
