/*
 * Counts started activities to detect when the app comes to the foreground and reports an app-open
 * event through GeneralEventTracker. Only onActivityStarted and onActivityStopped do work, sharing
 * the counter and the configuration-change flag.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class AppResumeBiEventCallbacks : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount: Int = 0

    /** Whether the most recently stopped activity was stopped for a configuration change. */
    private var isChangingConfigurations: Boolean = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //NOOP
    }

    override fun onActivityStarted(activity: Activity) {
        // Fires only when nothing was started and the last stop was not a configuration change, so
        // a recreated activity does not count as an open.
        if (startedActivityCount == 0 && !isChangingConfigurations) {
            GeneralEventTracker.trackEventTypeAppResumeNameAppOpen()
        }
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        //NOOP
    }

    override fun onActivityPaused(activity: Activity) {
        //NOOP
    }

    override fun onActivityStopped(activity: Activity) {
        isChangingConfigurations = activity.isChangingConfigurations
        startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        //NOOP
    }

    override fun onActivityDestroyed(activity: Activity) {
        //NOOP
    }
}
