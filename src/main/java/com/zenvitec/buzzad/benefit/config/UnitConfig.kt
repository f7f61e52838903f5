package com.zenvitec.buzzad.benefit.config

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.Launcher

/**
 * Settings of one ad unit, registered on the SDK config by its class.
 */
interface UnitConfig {
    val unitId: String

    val launcher: Launcher?
        get() = null

    fun onInitialized(context: Context) {}
}
