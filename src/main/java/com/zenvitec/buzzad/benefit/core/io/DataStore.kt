package com.zenvitec.buzzad.benefit.core.io

/**
 * Key-value store of the SDK's own settings.
 */
interface DataStore {
    /**
     * Returns null when nothing is stored under the key or the stored value can't be read as type.
     */
    fun <T> get(key: String, type: Class<T>): T?

    fun <T> set(key: String, value: T)

    fun remove(key: String)
}
