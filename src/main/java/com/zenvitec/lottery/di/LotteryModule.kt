/*
 * Supplies lottery dependencies to Dagger: the @LotteryHttpClient Retrofit builds the service API,
 * and the nested module maps the data source and repository interfaces to their implementations.
 */
package com.zenvitec.lottery.di

import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.data.LotteryDataSource
import com.zenvitec.lottery.data.LotteryRemoteDataSource
import com.zenvitec.lottery.data.LotteryRepositoryImpl
import com.zenvitec.lottery.domain.LotteryRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [LotteryModule.LotteryBindingModule::class])
object LotteryModule {

    @Provides
    fun provideLotteryServiceApi(
        @LotteryHttpClient retrofit: Retrofit
    ): LotteryServiceApi {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(LotteryServiceApi::class.java)
    }

    @Module
    abstract class LotteryBindingModule {
        @Binds
        abstract fun provideDataSource(
            lotteryRemoteDataSource: LotteryRemoteDataSource
        ): LotteryDataSource

        @Binds
        abstract fun provideRepository(
            lotteryRepositoryImpl: LotteryRepositoryImpl
        ): LotteryRepository
    }
}
