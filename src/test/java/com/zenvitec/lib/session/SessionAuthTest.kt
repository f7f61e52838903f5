/*
 * Exercises the session and auth layers against the stub server. SessionUseCase is wired by hand
 * from Retrofit, SessionModule's mappers and a SharedPreferences cache, and AuthUseCase gets
 * tokens for a session key. The tests check five things: a session is opened on the server and
 * cached per user; a request without a user id fails before any call; a failed request keeps the
 * cached session; a token is reused until its lifetime passes; and an unknown session is refused
 * with 401. Every use case in a test reads and writes the same preferences file, so a new instance
 * sees what an earlier one stored.
 */
package com.zenvitec.lib.session

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.lib.apiclient.ApiClientModule
import com.zenvitec.lib.auth.AuthModule
import com.zenvitec.lib.auth.AuthServiceApi
import com.zenvitec.lib.auth.AuthUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl
import com.zenvitec.lib.session.data.source.SessionCacheDataSource
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource
import com.zenvitec.lib.session.domain.SessionUseCase
import com.zenvitec.lib.session.domain.model.SessionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.SdkEndpoints
import stub.server.StubServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionAuthTest {
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This one file backs both the session cache and AuthUseCase's token store.
     */
    private val preferences = context.getSharedPreferences("session-test", Context.MODE_PRIVATE)
    private val request = SessionRequest("app-1", "user-1", "ad-id", "phone", "ko-KR", "1080x1920")

    @Before
    fun setUp() {
        server = StubServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The base URL comes from ServerUrlSettings for the domain. The RxJava2 adapter lets the
     * service methods return Rx types that the use cases chain.
     */
    private fun retrofit(domain: ServerDomain) = Retrofit.Builder()
        .baseUrl(ServerUrlSettings.get(domain, "/").url)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * A new use case is built on each call with no memory of its own. A getSession on a fresh
     * instance therefore shows that the session was read from the preferences cache.
     */
    private fun sessionUseCase(): SessionUseCase {
        val module = SessionModule()
        val remote = SessionRemoteDataSource(
            ApiClientModule().provideSessionServiceApi(retrofit(ServerDomain.BASE)),
            module.provideSessionMapper(),
            module.provideSessionRequestMapper(),
            module.provideParamsBuilder(),
        )
        return SessionUseCase(SessionRepositoryImpl(SessionCacheDataSource(SessionSharedPreferenceCache(preferences)), remote))
    }

    @Test
    fun sessionIsOpenedOnTheServerAndKeptForItsUser() {
        val session = sessionUseCase().requestSession(request).blockingGet()

        // On the server side, SdkEndpoints.sessions maps a session key to its user id.
        assertEquals("user-1", SdkEndpoints.sessions[session.sessionKey])
        assertEquals(session, sessionUseCase().getSession("user-1"))
        assertNull(sessionUseCase().getSession("user-2"))
    }

    @Test
    fun requestWithoutUserFailsBeforeTheServer() {
        val before = SdkEndpoints.sessions.size
        // await() waits for the Single to end, and single() demands exactly one error. An
        // unchanged server session count shows that the request never reached the server.
        val error = sessionUseCase().requestSession(request.copy(userId = null)).test().await().errors().single()

        assertTrue(error is IllegalArgumentException)
        assertEquals(before, SdkEndpoints.sessions.size)
    }

    @Test
    fun failedRequestKeepsTheCachedSession() {
        val session = sessionUseCase().requestSession(request).blockingGet()
        // With the server stopped, the next request fails with an IOException, and the cache must
        // still hold the earlier session.
        server.stop()

        val error = sessionUseCase().requestSession(request).test().await().errors().single()

        assertTrue(error is IOException)
        assertEquals(session, sessionUseCase().getSession("user-1"))
    }

    @Test
    fun tokenIsReusedUntilItExpires() {
        val sessionKey = sessionUseCase().requestSession(request).blockingGet().sessionKey
        var now = 1_000_000L
        // The last argument is a clock in milliseconds that reads `now`, so the test decides when
        // a token has expired.
        val authUseCase = AuthUseCase(retrofit(ServerDomain.AUTH).create(AuthServiceApi::class.java), preferences, "app-1") { now }

        val first = authUseCase.getAuthToken(sessionKey).blockingGet()
        assertEquals(first, authUseCase.getAuthToken(sessionKey).blockingGet())

        // Moves the clock forward by a whole token lifetime, converting seconds to ms. For a 3600
        // s lifetime, now goes from 1,000,000 to 4,600,000, and the stored token must then be
        // renewed.
        now += SdkEndpoints.tokenLifetimeSeconds * 1000L
        val renewed = authUseCase.getAuthToken(sessionKey).blockingGet()

        assertNotEquals(first, renewed)
        // SdkEndpoints.tokens maps a token back to the session key it was issued for.
        assertEquals(sessionKey, SdkEndpoints.tokens[renewed])
    }

    @Test
    fun tokenOfUnknownSessionIsRefused() {
        // Built through AuthModule, the same way the module wires it, rather than by hand as in
        // the test above.
        val authUseCase = AuthModule(context, retrofit(ServerDomain.AUTH), "app-1").providesAuthUseCase()

        val error = authUseCase.getAuthToken("no-such-session").test().await().errors().single()

        assertEquals(401, (error as HttpException).code())
    }
}
