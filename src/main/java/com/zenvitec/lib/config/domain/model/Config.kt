/*
 * Read-only lookup of string settings by key; absent keys return null.
 */
package com.zenvitec.lib.config.domain.model

class Config(private val entities: Map<String, String>) {

    fun getValue(key: String): String? {
        return entities[key]
    }
}
