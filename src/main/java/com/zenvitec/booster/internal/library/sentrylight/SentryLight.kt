/*
 * Reports throwables to a Sentry store endpoint and takes over as the process-wide uncaught
 * exception handler. The init function builds one instance. On construction that instance turns
 * the DSN into a config, has Dagger inject SentryAPI, and replaces the default handler. destroy
 * puts the earlier handler back and disposes pending requests. Events from captureEvent and from
 * crashes both pass through reportEvent, which adds the instance's tags and user id.
 */
package com.zenvitec.booster.internal.library.sentrylight

import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.sentrylight.di.DaggerSentryLightComponent
import com.zenvitec.booster.internal.library.sentrylight.di.SentryScope
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryStoreResponse
import com.zenvitec.booster.internal.library.sentrylight.dto.mapper.SentryConfigMapper
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Scheduler
import javax.inject.Inject

@SentryScope
class SentryLight private constructor(
    private val scheduler: Scheduler,
    dsn: String,
    private val appDebug: Boolean,
) : Thread.UncaughtExceptionHandler {
    /**
     * Set by inject in the init block; if it stays unset, reportEvent sends nothing and runs
     * onComplete at once.
     */
    @Inject
    internal lateinit var sentryAPI: SentryAPI

    private var userId: String? = null

    // Captured before this instance replaces the default handler
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    private val disposables = CompositeDisposable()
    private val tags = JsonObject()

    companion object {
        @Volatile
        internal var instance: SentryLight? = null

        @JvmStatic
        fun init(
            dsn: String,
            isDebug: Boolean,
        ): SentryLight {
            // Each call replaces the instance. The new instance captures the current default
            // handler, which after an earlier init is the previous instance, so crashes then pass
            // through both.
            synchronized(this) {
                instance =
                    SentryLight(
                        scheduler = Schedulers.io(),
                        dsn = dsn,
                        appDebug = isDebug,
                    )
            }
            return instance!!
        }

        @JvmStatic
        fun captureEvent(
            throwable: Throwable,
            level: SentryEventLevel,
            onComplete: () -> Unit = {},
        ) {
            // Does nothing while no instance exists, and in that case onComplete is never called.
            instance?.reportEvent(throwable, level, onComplete)
        }

        @JvmStatic
        fun destroy() {
            // Restores the handler captured at construction before clearing the instance, so later
            // crashes are no longer reported.
            instance?.let { Thread.setDefaultUncaughtExceptionHandler(it.defaultHandler) }
            instance?.disposables?.dispose()
            instance = null
        }
    }

    init {
        val sentryConfig = SentryConfigMapper().of(dsn)
        DaggerSentryLightComponent.builder()
            .setSentryConfig(sentryConfig)
            .build()
            .inject(this)
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun addTag(
        key: String,
        value: String,
    ) {
        tags.addProperty(key, value)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable,
    ) {
        // The default handler runs only after the send succeeds, fails or is skipped, so the
        // report is attempted before the crash is handed on; the send itself runs on the io
        // scheduler.
        reportEvent(throwable, SentryEventLevel.FATAL) {
            passToDefaultHandler(thread, throwable)
        }
    }

    private fun passToDefaultHandler(
        thread: Thread,
        throwable: Throwable,
    ) {
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun reportEvent(
        throwable: Throwable,
        level: SentryEventLevel,
        onComplete: () -> Unit,
    ) {
        // sentryAPI was never injected, so nothing can be sent
        if (!::sentryAPI.isInitialized) {
            onComplete.invoke()
            return
        }

        val sentryEvent =
            SentryEvent(
                debug = appDebug,
                message = throwable.message,
                userId = userId,
                level = level,
                tags = tags,
                exception = throwable,
            )

        // Only errors with a com.zenvitec.booster frame are sent. Others complete at once without a
        // request.
        if (!sentryEvent.hasBoosterFrame()) {
            onComplete.invoke()
            return
        }

        val onStored: (SentryStoreResponse) -> Unit = { response ->
            BuzzLog.d("SentryLight", "store succeed: ${response.id}")
            onComplete.invoke()
        }

        val onStoreFailed: (Throwable) -> Unit = { e ->
            BuzzLog.e("SentryLight", "store failure: ${throwable.message},\n Caused by: ${e.message}")
            onComplete.invoke()
        }

        // Kept in disposables so destroy can cancel requests still in flight; a cancelled request
        // runs neither callback, so onComplete is not called.
        disposables.add(
            sentryAPI.sendEvent(sentryEvent)
                .subscribeOn(scheduler)
                .subscribe(onStored, onStoreFailed),
        )
    }

    /**
     * Scans every frame of every exception value and returns on the first match. A module under
     * the booster package counts, but one inside sentrylight does not, so errors thrown only
     * within this reporter are dropped.
     */
    private fun SentryEvent.hasBoosterFrame(): Boolean {
        exception.values.forEach {
            it.stacktrace.frames.forEach { frame ->
                if (frame.module.startsWith("com.zenvitec.booster") &&
                    // ignore self
                    !frame.module.startsWith("com.zenvitec.booster.internal.library.sentrylight")
                ) {
                    return true
                }
            }
        }
        return false
    }
}
