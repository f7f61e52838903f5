/*
 * Calls an event URL through CampaignEventServiceApi and drops the reply body: ignoreElement keeps
 * only success or the error.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import io.reactivex.Completable

class EventUrlDataSourceRetrofit(
    private val api: CampaignEventServiceApi,
) : EventUrlDataSource {
    override fun requestUrl(url: String): Completable = api.requestUrl(url).ignoreElement()
}
