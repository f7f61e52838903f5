/*
 * Forwards event-URL requests straight to the EventUrlDataSource; the returned Completable, errors
 * included, is the data source's own.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository

class EventUrlRepositoryImpl(
    private val dataSource: EventUrlDataSource,
) : EventUrlRepository {
    override fun requestUrl(url: String) = dataSource.requestUrl(url)
}
