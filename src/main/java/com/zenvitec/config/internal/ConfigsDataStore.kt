/*
 * Gives every Context the preferences DataStore named com.zenvitec.config, created through the
 * preferencesDataStore delegate. If its file is corrupt, the file is replaced with empty
 * preferences instead of the read failing.
 */
package com.zenvitec.config.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.configsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.zenvitec.config",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    ),
)
