/*
 * Tests two parts of the entry-point code under Robolectric. The first is the per-day "do not show
 * today" choice in EntryPointPreferences, driven by a Clock whose date the test moves forward. The
 * second is the list of entry points that the SDK's start loads from the stub server, from which
 * the native overlay config is read. That test starts the SDK through AppSdk and reads the overlay
 * config on an IO coroutine while the main looper is pumped. It then clears the server's data and
 * checks that a later load still answers from the first load.
 */
package com.zenvitec.entrypoint

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitModule
import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfig
import com.zenvitec.entrypoint.presentation.Clock
import com.zenvitec.entrypoint.presentation.EntryPointPreferences
import com.zenvitec.sdk.AppSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SdkEndpoints

/** Entry points as the SDK's start sets them up; the native overlay reads its config through them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzEntryPointTest {
    /**
     * Builds one entry point as the server sends it, with start and end times wide enough that the
     * item is active. extra_data is pasted in raw, so callers must pass a JSON literal such as
     * "{}".
     */
    private fun item(id: Int, type: String, extraData: String) = JsonParser.parseString(
        """{"id":$id,"app_id":1,"title":"t$id","image_url":"","entry_category":"external","entry_type":"$type",
        "landing_type":"PAGE","landing_url":"","start_time":"2020-01-01T00:00:00Z","end_time":"2099-01-01T00:00:00Z",
        "status_type":1,"extra_data":$extraData}""",
    )

    @Test
    fun hideTodayOnTheNextDayHidesOnlyTheNewDaysChoice() {
        var now = Date(1_700_000_000_000L)
        // The clock reads the variable `now` on each call, so reassigning `now` later moves this
        // preferences instance's date without building a new one.
        val preferences = EntryPointPreferences(ApplicationProvider.getApplicationContext(), clock = object : Clock {
            override fun getCurrentDate() = now
        })
        preferences.doNotShowToday(7)
        preferences.doNotShowToday(8)

        // Advances the clock by exactly 24 × 60 × 60 × 1000 = 86,400,000 ms. The assertions then
        // expect only the choice made on the new day to hide: 8 is hidden again and 7, chosen the
        // day before, is not.
        now = Date(now.time + 24 * 60 * 60 * 1000L)
        preferences.doNotShowToday(8)

        assertTrue(preferences.isNotShowingToday(8))
        assertFalse(preferences.isNotShowingToday(7))
    }

    @Test
    fun overlayConfigComesFromTheServersEntryPointsLoadedOnceForSixHours() {
        // The map is keyed by entry type. The overlay item's extra_data supplies the interval 30
        // and the filtered revenue types ["cpa"] that the expected OverlayConfig below carries,
        // together with the item id 7.
        SdkEndpoints.entryPoints["native_overlay"] =
            JsonArray().apply { add(item(7, "native_overlay", """{"interval_sec":30,"filtered_revenue_types":["cpa"]}""")) }
        SdkEndpoints.entryPoints["fab"] = JsonArray().apply { add(item(8, "fab", "{}")) }
        AppSdk.start()

        var config: OverlayConfig? = null
        // config is written on an IO thread and polled from the test thread; awaitUntil keeps
        // draining the main looper until it is non-null or 10 s pass.
        CoroutineScope(Dispatchers.IO).launch { config = BuzzAdBenefitModule.provideOverlayConfigProvider().getOverlayConfig() }
        AppSdk.awaitUntil { config != null }
        assertEquals(OverlayConfig(7, true, 30, listOf("cpa")), config)

        // Within six hours a load answers from memory: the server's change is not seen.
        SdkEndpoints.entryPoints.clear()
        var types: List<BuzzEntryPointType>? = null
        // The error callback throws so that a failed load shows up as an assertion error. The
        // result is expected to be [FAB] even though the server map was just cleared, so the
        // answer must come from the earlier load.
        BuzzEntryPoint.load({ types = it }, { throw AssertionError(it.toString()) })
        AppSdk.awaitUntil { types != null }
        assertEquals(listOf(BuzzEntryPointType.FAB), types)
    }
}
