/*
 * Wraps Sentry in a separate hub that this library owns and tags. Construction initializes the
 * global Sentry SDK only when no hub is current yet, using the configurator's init step. It then
 * builds a private Hub from the configurator's options and registers each integration in those
 * options against it. Finally it attaches one tagging processor and adds a WebView version tag.
 * Tags passed to addTag go into that same processor.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import android.content.pm.PackageInfo
import androidx.webkit.WebViewCompat
import com.zenvitec.lib.BuzzLog
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.NoOpHub
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry 기본 SDK wrapper 클래스
 * @see #init
 */
class BuzzErrorTracker(
    context: Context,
    dsn: String,
) {
    /**
     * A single instance is kept so that tags added after construction still reach events processed
     * by this hub.
     */
    private val eventProcessor = TaggingEventProcessor()
    private val hub: IHub

    init {
        val logger = NoOpLogger.getInstance()
        val configurator = BuzzSentryOptionsConfigurator(context, dsn, logger)

        // The global SDK is only initialized while the current hub is the no-op one, so a Sentry
        // setup the host app already made is left as it is.
        if (Sentry.getCurrentHub() == NoOpHub.getInstance()) {
            SentryAndroid.init(context) { options: SentryAndroidOptions ->
                configureSentryOptions(configurator, options)
            }
        }

        // Integrations placed in these options, such as the cached-envelope sender, are registered
        // against this hub on the next line.
        hub = Hub(configurator.createConfiguredOptions())
        installIntegrations(hub)

        registerEventProcessor(hub)
        setWebViewVersionTag(context)
    }

    fun addTag(key: String, value: String) {
        eventProcessor.addTag(key, value)
    }

    private fun registerEventProcessor(hub: IHub) {
        hub.options
            .addEventProcessor(eventProcessor)
    }

    private fun installIntegrations(hub: IHub) {
        for (integration in hub.options.integrations) {
            integration.register(hub, hub.options)
        }
    }

    private fun setWebViewVersionTag(context: Context) {
        try {
            val webviewPackage: PackageInfo? = WebViewCompat.getCurrentWebViewPackage(context)
            // Falls back to "unknown" when no WebView package is found or the package has no
            // version name.
            val packageVersion = webviewPackage?.versionName ?: "unknown"
            BuzzLog.d(TAG, "webview version = $packageVersion")
            addTag(TAG_WEB_VIEW_VERSION, packageVersion)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Not possible to setWebViewVersionTag")
        }

    }

    companion object {
        const val TAG = "BuzzErrorTracker"
        const val TAG_WEB_VIEW_VERSION = "WebviewVersion"
        private fun configureSentryOptions(
            configurator: BuzzSentryOptionsConfigurator,
            options: SentryAndroidOptions,
        ) {
            configurator.configureForInit(options)
        }


        /**
         * 초기화
         *
         * @param context 앱 context
         * @param sentryDSN sentry에 데이터 전송을 위한 Key
         * @return Sentry wrapper instance
         */
        @JvmStatic
        fun init(context: Context, sentryDSN: String): BuzzErrorTracker {
            return BuzzErrorTracker(context, sentryDSN)
        }
    }
}
