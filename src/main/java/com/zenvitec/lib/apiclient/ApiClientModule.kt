/*
 * Dagger module turning the injected Retrofit into the session and unit service APIs; it has no
 * scope, so each injection builds a new proxy from the same Retrofit.
 */
package com.zenvitec.lib.apiclient

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ApiClientModule {
    @Provides
    fun provideSessionServiceApi(retrofit: Retrofit): SessionServiceApi = retrofit.create(SessionServiceApi::class.java)

    @Provides
    fun provideUnitServiceApi(retrofit: Retrofit): UnitServiceApi = retrofit.create(UnitServiceApi::class.java)
}
