/*
 * Lets the interact package cancel queued work by passing every call, with the same arguments, to
 * BehaviorExecutor.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor

internal object InteractExecutor {
    fun cancelToAllQueue(context: Context) {
        BehaviorExecutor.cancelToAllQueue(context)
    }

    fun cancelToQueue(context: Context, tag: String) {
        BehaviorExecutor.cancelToQueue(context, tag)
    }
}
