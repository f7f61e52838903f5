/*
 * Keeps the last fetch metadata per ConfigParams in a process-wide concurrent map, so all of it is
 * lost when the process ends.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import java.util.concurrent.ConcurrentHashMap

class ConfigMetadataMemorySource : ConfigMetadataSource {
    override fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata? {
        return memory[configParams]
    }

    override fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata) {
        memory[configParams] = configMetadata
    }

    companion object {
        // Shared across all instances so metadata survives re-creation of the source
        private val memory: MutableMap<ConfigParams, ConfigMetadata> by lazy {
            ConcurrentHashMap<ConfigParams, ConfigMetadata>()
        }

        /**
         * Empties the map for every instance, so the repository's next staleness check for any
         * params reports that an update is needed.
         */
        fun clear() {
            memory.clear()
        }
    }
}
