/*
 * Polls a subclass-defined settings check on the main thread and, once it passes, starts a result
 * activity carrying a success flag and the caller's request code. The activity is held weakly so
 * polling does not keep it alive; if it is gone, ticks do nothing until the limit is reached. Each
 * run call starts its own polling chain in the shared CompositeDisposable.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class SettingsMonitor(activity: Activity, private val postActivityClass: Class<*>?, private val requestCode: Int) {

    companion object {
        const val KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
        const val KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE"
        private const val MONITOR_INTERVAL_MILLIS = 200L
        /**
         * Ticks every 200 ms for at most 300 ticks, so polling stops after about 60 seconds even
         * if the setting is never made.
         */
        private const val MONITOR_LIMIT_TIMES = 300L
    }

    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val disposables = CompositeDisposable()

    /**
     * 설정 상태 모니터링을 시작하고 설정 상태가 확인되면 결과 Activity를 띄웁니다.
     */
    fun run() {
        // Local to this run call; it is set on the main thread when the check passes, so takeWhile
        // ends the stream on the next tick.
        var workFinished = false
        disposables.add(
            Observable.interval(MONITOR_INTERVAL_MILLIS, MONITOR_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(MONITOR_LIMIT_TIMES)
                .takeWhile { !workFinished }
                .flatMap {
                    // Runs after observeOn, so hasSet and the activity launch happen on the main
                    // thread; a failing check simply completes without emitting.
                    Observable.create<Boolean> { emitter ->
                        activityRef.get()?.let {
                            if (hasSet(it)) {
                                workFinished = true
                                launchResultActivity(it)
                                if (!emitter.isDisposed) {
                                    emitter.onNext(workFinished)
                                }
                            }
                        }
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    }
                }
                .subscribe(
                    { },
                    { e -> BuzzLog.e(SettingsMonitor::class.java.simpleName, e) },
                ),
        )
    }

    /**
     * 설정이 완료된 상태인지 확인합니다.
     * */
    abstract fun hasSet(activity: Activity): Boolean

    /**
     * 설정 결과를 담아 postActivityClass 를 띄웁니다. postActivityClass 가 없으면
     * 현재 Activity의 intent 를 다시 띄웁니다.
     */
    private fun launchResultActivity(activity: Activity) {
        val intent: Intent =
            if (postActivityClass != null) Intent(activity, postActivityClass) else activity.intent
        // With no postActivityClass, these flags and extras are written onto the current
        // activity's own intent object.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(KEY_SETTINGS_RESULT, true)
        intent.putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode)
        activity.startActivity(intent)
    }
}
