/*
 * Builds a context whose night-mode bits follow the app-wide AppCompat default night mode instead
 * of the current resource configuration.
 */
package com.zenvitec.buzzresource.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

internal fun Context.toThemedContext(): Context {
    val newConfig = Configuration(resources.configuration)
    // Clears only the night bits and keeps the UI-mode type bits, so exactly one night flag can be
    // OR'd back in.
    val baseUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()

    newConfig.uiMode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> baseUiMode or Configuration.UI_MODE_NIGHT_NO
        AppCompatDelegate.MODE_NIGHT_YES -> baseUiMode or Configuration.UI_MODE_NIGHT_YES
        else -> resources.configuration.uiMode
    }

    return createConfigurationContext(newConfig)
}
