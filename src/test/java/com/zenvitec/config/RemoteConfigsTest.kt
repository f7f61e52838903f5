/*
 * Tests that RemoteConfigs reads fetched values and keeps them until they are outdated. Each test
 * starts its own server and stops it afterwards. Every call builds a new RemoteConfigs with the
 * same context and app id, so values that carry over between instances come from what an earlier
 * fetch stored.
 */
package com.zenvitec.config

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.SdkEndpoints
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigsTest {
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // A fresh server for each test, stopped in tearDown.
        server = StubServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun remoteConfigs() = RemoteConfigs(
        context,
        "app-1",
        Retrofit.Builder().baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
            .addConverterFactory(GsonConverterFactory.create()).build(),
    )

    @Test
    fun fetchedConfigsAreReadAndKeptUntilOutdated() = runBlocking {
        SdkEndpoints.configs["app-1"] = mapOf("buzzad_native_to_hub_enabled" to "true", "buzzad_native_to_hub_interval" to "30")

        // The first read returns the fetched values: true, and 30 seconds as a Long.
        assertTrue(remoteConfigs().isNativeToHubEnabled())
        assertEquals(30L, remoteConfigs().getNativeToHubIntervalSec())

        SdkEndpoints.configs["app-1"] = mapOf("buzzad_native_to_hub_enabled" to "false")
        // The stored configs are not outdated yet, so the changed value is not fetched and the
        // stored true remains.
        remoteConfigs().fetchConfigsIfOutdated()
        assertTrue(remoteConfigs().isNativeToHubEnabled())

        // forceFetch ignores freshness and stores the new false.
        remoteConfigs().fetchConfigsIfOutdated(forceFetch = true)
        assertFalse(remoteConfigs().isNativeToHubEnabled())
    }
}
