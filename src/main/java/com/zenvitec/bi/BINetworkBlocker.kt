/*
 * Network blocker whose isBlocked always returns false, so nothing is blocked.
 */
package com.zenvitec.bi

import com.zenvitec.bi.NetworkBlocker

internal class BINetworkBlocker : NetworkBlocker {

    override fun isBlocked(): Boolean {
        return false
    }
}
