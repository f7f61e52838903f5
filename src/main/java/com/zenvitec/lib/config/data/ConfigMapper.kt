/*
 * Flattens a list of V1Config key/value entries into one Config map; with duplicate keys the later
 * entry wins, and an empty list gives an empty Config.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.model.V1Config
import com.zenvitec.lib.config.domain.model.Config

class ConfigMapper {
    fun transform(configs: List<V1Config>): Config {
        val data = HashMap<String, String>()
        configs.forEach { config ->
            config.run {
                val key = this.key
                val value = this.value
                data[key] = value
            }
        }
        return Config(data)
    }
}
