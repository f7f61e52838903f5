/*
 * Domain contract for requesting an event URL, reporting only completion or error.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import io.reactivex.Completable

interface EventUrlRepository {
    fun requestUrl(url: String): Completable
}
