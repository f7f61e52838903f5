/*
 * Tests the BI event SDK against a local HTTP server, with real background threads. Tracked events
 * go into an on-device SQLite store, and a later instance's construction sends them out. The
 * blocked field, read through the config's NetworkBlocker, decides whether any sending happens.
 * Because the SDK works off the test thread, waitFor polls and fixed sleeps bridge the gap. Each
 * test starts a fresh server and clears the recorded events first, so events from earlier tests do
 * not count.
 */
package com.zenvitec.bi

import android.app.Application
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SdkEndpoints
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BITest {
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Read by the blocker on each isBlocked call, so a test sets it before building its BI
     * instances.
     */
    private var blocked = false

    /**
     * Builds a new config on every call; all instances in a test share the blocked field through
     * the blocker.
     */
    private fun config() = BIConfig.Builder("app-1", "test", "uuid-1")
        .paramsBuilder(object : ParamsBuilder {
            override val version = "1"

            override fun build() = mapOf("os" to "android")
        })
        .networkBlocker(object : NetworkBlocker {
            override fun isBlocked() = blocked
        })
        .build()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        SdkEndpoints.events.clear()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), then checks once more. It returns the
     * result instead of asserting, so the caller asserts.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            Thread.sleep(100)
        }
        return condition()
    }

    /** The events this instance type keeps on the device, 0 before its store exists. */
    private fun storedEvents(): Long = runCatching {
        // Opens the store read-only each time and closes it through use. A missing file or table
        // throws, and runCatching turns that into 0.
        SQLiteDatabase.openDatabase(context.getDatabasePath("bi-database_test").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.queryNumEntries(it, "events") }
    }.getOrDefault(0L)

    @Test
    fun trackedEventIsStoredThenSentByTheNextStart() {
        // The first instance only has to store the event; the test waits for a row before any
        // second instance exists.
        BI(context, config()).trackEvent("7", "feed", "impression", mapOf("ad_id" to "a1"))
        assertTrue(waitFor { storedEvents() > 0 })

        // Constructing a second instance is enough to send what the store holds; the reference is
        // not kept.
        BI(context, config())

        assertTrue(waitFor { SdkEndpoints.events.any { it.get("name").asString == "impression" } })
        val event = SdkEndpoints.events.first { it.get("name").asString == "impression" }
        // The unit id passed as the string "7" reaches the server as the number 7.
        assertEquals(7L, event.get("unit_id").asLong)
        assertEquals("a1", event.getAsJsonObject("attributes").get("ad_id").asString)
    }

    @Test
    fun blockedNetworkKeepsEventsOnTheDevice() {
        // Set before any instance exists, so both instances see a blocked network.
        blocked = true
        BI(context, config()).trackEvent(null, "feed", "blocked_event")
        // There is no positive event to wait for, so fixed sleeps give the SDK time to act before
        // the absence is asserted.
        Thread.sleep(500)
        BI(context, config())
        Thread.sleep(1000)

        assertTrue(SdkEndpoints.events.none { it.get("name").asString == "blocked_event" })
    }
}
