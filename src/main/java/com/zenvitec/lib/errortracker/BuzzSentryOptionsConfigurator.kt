/*
 * Builds Sentry options for the error tracker in two ways: an init-time step that only overwrites
 * the DSN, and a full options object for the tracker's own hub. The full options get a cache
 * directory under the app cache, with an envelope disk cache and a fire-and-forget sender for
 * cached envelopes. They also get a default Android event processor and a before-send filter that
 * keeps only events with a com.zenvitec stack frame. Property-provider settings carrying the given
 * DSN, with the uncaught exception handler enabled, are merged in last.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import com.zenvitec.lib.errortracker.android.core.AndroidLogger
import com.zenvitec.lib.errortracker.android.core.DefaultAndroidEventProcessor
import io.sentry.ExternalOptions
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SendFireAndForgetEnvelopeSender
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.n0_2
import io.sentry.cache.EnvelopeCache
import io.sentry.config.PropertiesProviderFactory
import io.sentry.o5
import java.io.File

/**
 * This logger is set on the built options and also passed to the external-options reader.
 */
internal class BuzzSentryOptionsConfigurator(
    private val context: Context,
    private val dsn: String,
    private val logger: ILogger = AndroidLogger(),
) {

    /**
     * Returning null drops the event, so only events with a com.zenvitec stack frame are sent.
     */
    private fun filterZenvitecEvents(event: SentryEvent, hint: Hint): SentryEvent? {
        return if (!ExceptionUtils.isZenvitecEvent(event)) {
            null
        } else event
    }

    fun configureForInit(options: SentryOptions) {
        options.dsn = ""
    }

    fun createConfiguredOptions(): SentryOptions {
        return SentryOptions().apply {
            setLogger(this@BuzzSentryOptionsConfigurator.logger)

            configureCache(context, this)
            addDefaultEventProcessor(context, this)
            configureBeforeSend(this)

            // Options from the properties providers, with this DSN and the uncaught exception handler enabled
            val propertiesOptions = ExternalOptions.from(
                PropertiesProviderFactory.create(),
                this@BuzzSentryOptionsConfigurator.logger
            ).apply {
                setDsn(this@BuzzSentryOptionsConfigurator.dsn)
                enableUncaughtExceptionHandler = true
            }
            // The merge runs after the cache, processor and filter setup, so the DSN and handler
            // flag from the property options are applied on top of them.
            merge(propertiesOptions)
        }
    }

    private fun configureCache(context: Context, options: SentryOptions) {
        options.cacheDirPath = File(context.cacheDir, "buzzsentry").absolutePath

        // The disk cache is created only for a non-empty path, and only after its directory has
        // been made.
        if (options.cacheDirPath != null && !options.cacheDirPath!!.isEmpty()) {
            File(options.cacheDirPath).mkdirs()
            options.envelopeDiskCache = EnvelopeCache.create(options)
        }

        // The sender looks up the cache path through the lambda each time it runs, instead of
        // capturing it now.
        val sendCachedEnvelopeIntegration = SendCachedEnvelopeFireAndForgetIntegration(
                SendFireAndForgetEnvelopeSender { resolveCacheDirPath(options) }
        )
        options.addIntegration(sendCachedEnvelopeIntegration)
    }

    private fun configureBeforeSend(options: SentryOptions) {
        options.setBeforeSend { event: SentryEvent, hint: Hint ->
            filterZenvitecEvents(event, hint)
        }
    }

    private fun addDefaultEventProcessor(context: Context, options: SentryOptions) {
        // Both helpers are passed straight into the Android event processor below.
        val buildInfoProvider = o5()
        val loadClass = n0_2(logger)

        options.addEventProcessor(
            DefaultAndroidEventProcessor(
                context,
                buildInfoProvider,
                loadClass
            )
        )
    }

    private fun resolveCacheDirPath(options: SentryOptions): String? {
        return options.cacheDirPath
    }
}
