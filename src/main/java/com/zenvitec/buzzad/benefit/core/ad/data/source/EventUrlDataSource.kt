/*
 * Contract for calling an event URL; only completion or error is reported.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import io.reactivex.Completable

interface EventUrlDataSource {
    fun requestUrl(url: String): Completable
}
