/*
 * Checks that an OverlaySettingsMonitor started through SettingsMonitorManager opens the
 * overlay-permission settings screen. Once the shadow settings report that overlays are allowed,
 * the monitor must start the given activity class again, carrying a true result flag and the
 * request code 7. The monitor reacts over time, so poll sleeps and drains the main looper between
 * checks for a newly started activity.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlaySettingsMonitorTest {
    /**
     * Makes up to `times` checks, 50 ms apart, and returns the first started activity it sees, or
     * null if none appears. Each nextStartedActivity read consumes that intent.
     */
    private fun poll(activity: Activity, times: Int): Intent? {
        repeat(times) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun activityIsRelaunchedWithTheResultOnceOverlayIsAllowed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShadowSettings.setCanDrawOverlays(false)
        SettingsMonitorManager().openSettingsActivity(
            OverlaySettingsMonitor(activity, Activity::class.java, 7),
            activity,
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
        )
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        // Eight polls (about 400 ms) while overlays are still refused must start nothing. The
        // settings intent itself was already consumed by the assertion before this one.
        assertNull(poll(activity, 8))

        ShadowSettings.setCanDrawOverlays(true)
        // Allows up to 40 polls (about 2 s) for the monitor to notice the change and relaunch the
        // activity.
        val result = poll(activity, 40)

        assertTrue(result!!.getBooleanExtra(SettingsMonitor.KEY_SETTINGS_RESULT, false))
        assertEquals(7, result.getIntExtra(SettingsMonitor.KEY_SETTINGS_REQUEST_CODE, 0))
    }
}
