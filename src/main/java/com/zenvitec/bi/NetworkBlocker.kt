package com.zenvitec.bi

/**
 * While blocked, events are kept on the device and not sent.
 */
interface NetworkBlocker {
    fun isBlocked(): Boolean
}
