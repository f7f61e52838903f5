/*
 * Dependency graph for SentryLight: the builder takes a SentryConfig before build, and inject then
 * fills a SentryLight's fields.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import javax.inject.Scope

@Scope
annotation class SentryScope

interface SentryLightComponent {
    fun inject(sentryLight: SentryLight)

    interface Builder {
        fun setSentryConfig(sentryConfig: SentryConfig): Builder

        fun build(): SentryLightComponent
    }
}
