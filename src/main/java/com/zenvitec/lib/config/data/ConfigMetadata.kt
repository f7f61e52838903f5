/*
 * Records when a config was fetched and reports it stale once six hours have passed.
 */
package com.zenvitec.lib.config.data

data class ConfigMetadata(
    private val lastUpdated: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * 1000 * 60 * 60 * 6 = 21,600,000 ms, six hours.
         */
        const val CONFIG_UPDATE_INTERVAL = 1000 * 60 * 60 * 6
    }

    fun isOutdated(): Boolean {
        return lastUpdated < System.currentTimeMillis() - CONFIG_UPDATE_INTERVAL
    }
}
