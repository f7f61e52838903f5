/*
 * Builds LotteryUseCase from Retrofit on the stub server's lottery domain and walks one ticket
 * through its draws. A new ticket is drawable and has six empty numbers, six draws complete it,
 * and a seventh draw is refused with HTTP 409. Results arrive through Rx, so await subscribes a
 * TestObserver and drains the main looper until a value or an error shows up.
 */
package com.zenvitec.lottery

import android.app.Application
import android.os.Looper
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lottery.data.LotteryMapper
import com.zenvitec.lottery.data.LotteryRemoteDataSource
import com.zenvitec.lottery.data.LotteryRepositoryImpl
import com.zenvitec.lottery.di.LotteryModule
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LotteryUseCaseTest {
    private lateinit var server: StubServer
    private lateinit var useCase: LotteryUseCase

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val retrofit = Retrofit.Builder().baseUrl(ServerUrlSettings.get(ServerDomain.LOTTERY, "/").url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        useCase = LotteryUseCase(LotteryRepositoryImpl(LotteryRemoteDataSource(LotteryModule.provideLotteryServiceApi(retrofit), LotteryMapper())))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Makes up to 100 rounds of 50 ms, about 5 s, and returns the observer either way. On a
     * timeout, values() is empty and single() throws.
     */
    private fun <T : Any> await(single: Single<T>) = single.test().also {
        repeat(100) { _ ->
            shadowOf(Looper.getMainLooper()).idle()
            if (it.valueCount() + it.errorCount() > 0) return@also
            Thread.sleep(50)
        }
    }

    @Test
    fun ticketIsDrawnDayByDayUntilComplete() {
        val ticket = await(useCase.getLottery()).values().single()
        assertTrue(ticket.drawable())
        // Six slots, none of them drawn yet.
        assertEquals(List(6) { null }, ticket.numbers)

        var drawn = ticket
        // Every draw uses the first ticket's lottery id, and only the last result is kept for the
        // checks below.
        repeat(6) { drawn = await(useCase.draw(ticket.lottery.id)).values().single() }

        assertTrue(drawn.isComplete)
        assertFalse(drawn.drawable())
        // Once the ticket is complete, the server answers a further draw with 409.
        val error = await(useCase.draw(ticket.lottery.id)).errors().single()
        assertEquals(409, (error as HttpException).code())
    }
}
