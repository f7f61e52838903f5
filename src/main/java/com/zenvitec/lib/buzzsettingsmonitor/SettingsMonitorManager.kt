/*
 * Opens the given settings screens first and then starts the monitor, so polling for the setting
 * begins right after the screens are launched.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent

class SettingsMonitorManager {
    private val tag: String = SettingsMonitorManager::class.java.simpleName

    fun openSettingsActivity(settingsMonitor: SettingsMonitor, activity: Activity, vararg intents: Intent) {
        activity.startActivities(intents)
        runMonitor(settingsMonitor)
    }

    private fun runMonitor(settingsMonitor: SettingsMonitor) {
        settingsMonitor.run()
    }
}
