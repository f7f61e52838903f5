/*
 * Keeps the time the native ad last sent the user to the hub.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

interface NativeToHubRepository {
    fun loadLastTriggeredTimeMillis(): Long

    fun saveLastTriggeredTimeMillis(timestamp: Long)
}
