package com.zenvitec.sdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The SDK started as MyLogiiApplication starts it, once per test JVM (one a test class), against one
 * stand-in server.
 */
object AppSdk {

    var server: StubServer = StubServer.start(0)
        private set

    fun start() {
        if (!ZenvitecSdk.isInitialized) {
            ZenvitecSdk.initialize(
                ApplicationProvider.getApplicationContext<Application>(),
                BuzzBenefitConfig.Builder(AppConfig.buzzAppId).build(),
            )
        }
    }

    /** Runs [block] with the server stopped, then starts it again on the same port. */
    fun withServerDown(block: () -> Unit) {
        val port = server.url().substringAfterLast(':').toInt()
        server.stop()
        try {
            block()
        } finally {
            server = StubServer.start(port)
        }
    }

    /** Runs the main looper until the condition holds (network calls run on other threads). */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
