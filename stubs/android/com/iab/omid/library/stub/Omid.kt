// Stand-in for the Open Measurement (OM) SDK, which no registry serves: the members the video ad
// player and ixmelio call, holding what they are given and measuring nothing.
package com.iab.omid.library.stub

import android.content.Context

object Omid {
    var isActive = false
        private set

    fun activate(context: Context) {
        isActive = true
    }
}
