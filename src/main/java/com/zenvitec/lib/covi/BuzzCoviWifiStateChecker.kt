/*
 * Answers whether the device is on wifi when asked.
 */
package com.zenvitec.lib.covi

interface BuzzCoviWifiStateChecker {
    fun isWifiConnected(): Boolean
}
