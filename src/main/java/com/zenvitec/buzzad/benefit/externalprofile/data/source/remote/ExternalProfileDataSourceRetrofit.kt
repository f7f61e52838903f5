/*
 * Implements the data source by passing each profile request for a unit ID straight to the network
 * service API. It returns that API's Single unchanged, with no caching, mapping or error handling.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import io.reactivex.Single

internal class ExternalProfileDataSourceRetrofit(
    private val serviceApi: ExternalProfileServiceApi,
) : ExternalProfileDataSource {
    override fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        return serviceApi.getExternalProfile(unitId)
    }
}
