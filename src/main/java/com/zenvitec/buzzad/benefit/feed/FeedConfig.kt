package com.zenvitec.buzzad.benefit.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal

/**
 * Feed unit with no setup on init. Each getLauncher call returns a new DefaultLauncher.
 */
class FeedConfig(override val unitId: String) : UnitConfig {
    override fun onInitialized(context: Context) {
        // no-op
    }

    override fun getLauncher(): LauncherInternal = DefaultLauncher()
}
