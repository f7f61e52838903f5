/*
 * Builds a DailyRewardRepository for one unit id by wiring a Retrofit-backed remote source to a
 * local source built from the application context. Nothing is cached: every
 * getDailyRewardRepository call builds a new OkHttpClient, Gson, Retrofit and both data sources.
 * Callers that need one shared client should keep the returned repository. BuzzAdBenefitBase must
 * be initialised first, because the local source needs its application context and the remote
 * source reads the auth token, app id and user id from it.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.DailyRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.LocalDailyRewardDataSourceImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.RemoteDailyRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.google.gson.GsonBuilder

import nn.a_2

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object DailyRewardProvider {

    private fun createLocalDataSource(): LocalDailyRewardDataSource {
        val applicationContext = BuzzAdBenefitBase.getInstance().core.applicationContext

        return LocalDailyRewardDataSourceImpl(applicationContext)
    }

    private fun createRepository(unitId: String): DailyRewardRepository {
        // HTTP client built with a single interceptor for the daily reward API
        val okHttpClient =
            OkHttpClient.Builder()
                .apply {
                    a(a_2.a)
                }
                .build()

        // Retrofit rejects a base URL whose path does not end in "/", so the URL resolved for the
        // BOOSTER_API domain with path "/" must keep that trailing slash.
        val serverUrl =
            ServerUrlSettings.get(ServerDomain.BOOSTER_API, "/").url

        val gson =
            GsonBuilder().i().create()

        // The Gson converter parses response bodies into DailyRewardResponseDto, and the RxJava2
        // call adapter lets DailyRewardApi methods return Single.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val dailyRewardApi = retrofit.create(DailyRewardApi::class.java)

        // The unit id is bound into the remote source here, so each repository serves a single
        // unit.
        val remoteDailyRewardDataSource = RemoteDailyRewardDataSourceRetrofit(
            unitId = unitId,
            dailyRewardApi = dailyRewardApi
        )

        val localDailyRewardDataSource = createLocalDataSource()

        return DailyRewardRepositoryImpl(
            localDailyRewardDataSource,
            remoteDailyRewardDataSource
        )
    }

    /**
     * Public entry point that returns a freshly built repository on every call.
     */
    fun getDailyRewardRepository(
        unitId: String
    ): DailyRewardRepository {
        return createRepository(unitId)
    }
}
