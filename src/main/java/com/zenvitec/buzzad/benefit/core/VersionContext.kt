package com.zenvitec.buzzad.benefit.core

import com.zenvitec.buzzad.benefit.core.io.DataStore

/**
 * The SDK version of this run and of the previous one, kept in the data store, so that data of an
 * older version can be told apart.
 */
class VersionContext(
    private val dataStore: DataStore,
) {
    var previousVersionCode: Int? = null
        private set

    fun update() {
        previousVersionCode = dataStore.get(KEY_VERSION_CODE, Int::class.java)
        dataStore.set(KEY_VERSION_CODE, VERSION_CODE)
    }

    val isUpdated: Boolean
        get() = previousVersionCode != null && previousVersionCode != VERSION_CODE

    companion object {
        const val VERSION_NAME = "6.3.0"
        const val VERSION_CODE = 60304
        private const val KEY_VERSION_CODE = "sdk-version-code"
    }
}
