/*
 * Wires the unit repository by hand from a Retrofit service, a memory-backed local source and the
 * mappers, then fetches "unit-1" from the stub server. The fetched unit must be of type FEED, and
 * GetBenefitUnitUseCase must then return that same unit from the cache. After the server stops, a
 * second fetch must fail with a UnitException of type NETWORK, while the cached unit is still
 * returned.
 */
package com.zenvitec.lib.unit

import android.app.Application
import com.zenvitec.lib.apiclient.ApiClientModule
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.unit.data.UnitLocalDataSource
import com.zenvitec.lib.unit.data.UnitRepositoryImpl
import com.zenvitec.lib.unit.data.cache.MemoryCache
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper
import com.zenvitec.lib.unit.data.mapper.UnitMapper
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.model.ErrorType
import com.zenvitec.lib.unit.domain.model.UnitException
import com.zenvitec.lib.unit.domain.model.UnitType
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitUnitTest {
    @Test
    fun unitIsFetchedAndKeptAndAFailedFetchSaysWhy() {
        val server = StubServer.start(0)
        val retrofit = Retrofit.Builder().baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // Schedulers.trampoline() runs the work on the calling thread, so blockingGet and test()
        // see the outcome without any waiting or looper pumping.
        val repository = UnitRepositoryImpl(
            ApiClientModule().provideUnitServiceApi(retrofit),
            UnitLocalDataSource(MemoryCache()),
            Schedulers.trampoline(),
            UnitMapper(BenefitSettingsMapper(), LockScreenSettingsMapper(), UnitTypeMapper()),
            ErrorTypeMapper(),
        )
        val fetch = FetchBenefitUnitUseCase(repository, Schedulers.trampoline())

        val unit = fetch("unit-1").blockingGet()
        assertEquals(UnitType.FEED, unit.type)
        // GetBenefitUnitUseCase answers at once with the stored unit; this call does not touch the
        // network.
        assertEquals(unit, GetBenefitUnitUseCase(repository)("unit-1"))

        server.stop()
        // No await is needed here because the trampoline scheduler has already finished the call.
        // The failure must reach the caller already mapped to ErrorType.NETWORK.
        val error = fetch("unit-1").test().errors().single()
        assertEquals(ErrorType.NETWORK, (error as UnitException).errorType)
        assertEquals(unit, GetBenefitUnitUseCase(repository)("unit-1"))
    }
}
