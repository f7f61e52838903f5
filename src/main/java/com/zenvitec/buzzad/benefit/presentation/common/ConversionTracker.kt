/*
 * start registers an activity lifecycle callback on the Application. On the next resume of any
 * activity, the callback removes itself and runs check. check asks the dispatcher whether the ad
 * converted, and requests the reward event only when it did. It then reports Success or Failure to
 * the listener on the main thread. A negative answer is turned into an error, so it takes the same
 * Failure path as a failed request.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * After the user leaves for an action ad (an install, a sign-up), checks on their return whether
 * the action was done, and if so claims its reward.
 */
class ConversionTracker(
    private val context: Context,
    private val campaignEventDispatcher: CampaignEventDispatcher,
    private val nativeAd: NativeAd,
    private val listener: OnConversionEventListener,
) {
    enum class ConversionEvent {
        Success,
        Failure,
    }

    interface OnConversionEventListener {
        fun onConversionEvent(event: ConversionEvent)
    }

    /**
     * The callback is taken from the application context, so it outlives the activity that started
     * tracking. The cast throws if the application context is not an Application.
     */
    private val application = context.applicationContext as Application

    private val callbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Unregistering first makes the callback one-shot: later resumes do not trigger
                // another check.
                application.unregisterActivityLifecycleCallbacks(this)
                check()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        }

    /**
     * Waits for the next activity of the app to come back to the front.
     */
    fun start() {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * check is public, so it can also run without start; each call sends its own conversion and
     * reward requests.
     */
    fun check() {
        campaignEventDispatcher.requestConversionCheck(nativeAd.ad)
            .flatMapCompletable { converted ->
                if (converted) {
                    campaignEventDispatcher.requestRewardEvent(nativeAd.ad)
                } else {
                    io.reactivex.Completable.error(IllegalStateException("not converted"))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onConversionEvent(ConversionEvent.Success) },
                {
                    BuzzLog.d(TAG, "conversion of ${nativeAd.id} not confirmed: $it")
                    listener.onConversionEvent(ConversionEvent.Failure)
                },
            )
    }

    companion object {
        private const val TAG = "ConversionTracker"
    }
}
