/*
 * Turns four blocking outcomes into broadcasts limited to the host package, each delivered 150 ms
 * later on the main looper. Each post method first cancels all queued work through
 * InteractExecutor, then hands its action to requestBroadcast. A synchronized set of pending
 * action codes means a repeat request for a code is logged and dropped until the handler has sent
 * that code's broadcast. The companion builds a filter for exactly these actions.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenrovel.cashblock.domain.basement.block.BlockActionType
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.zenrovel.cashblock.library.pixel.Pixelog
import java.util.Collections
import java.util.HashSet
import kotlin.text.trimIndent

/**
 * The constructor is private, so instances come only through the companion holder.
 */
internal class InteractEventBus private constructor(private val context: Context) {
    companion object : SingletonContextHolder<InteractEventBus>(::InteractEventBus) {
        /**
         * Lists the same four actions the post methods emit, so a receiver registered with this
         * filter hears every broadcast the bus sends.
         */
        fun makeWatcherFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction(BlockActionType.UNAUTHORIZED.actionName)
                addAction(BlockActionType.FORBIDDEN.actionName)
                addAction(BlockActionType.INSPECTION.actionName)
                addAction(BlockActionType.SERVICE_CLOSED.actionName)
            }
        }
    }

    private val sourceName: String = "InteractEventBus"
    /**
     * Resolved lazily on the first broadcast; setPackage then keeps the intent inside the host
     * app.
     */
    private val appPackageName: String by lazy { context.getHostPackageName() }

    // Action codes with a broadcast still pending; repeated requests are ignored until it is sent
    private val eventSets: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    /**
     * The set's add returns false while a code is pending, and the callback runs only when a new
     * message was scheduled. For example, two postForbidden calls within 150 ms give one log line
     * and one broadcast.
     */
    private fun requestBroadcast(blockActionType: BlockActionType, callback: () -> Unit) {
        if (eventSets.add(blockActionType.actionCode)) {
            Settings.pixel.info(sourceName) {
                """
                    requestBroadcast -> sendMessageDelayed {
                    |   delayMillis: 150,
                    |   actionCode: ${blockActionType.actionCode},
                    |   actionName: ${blockActionType.actionName}
                    }
                """.trimIndent()
            }
            eventSets.add(blockActionType.actionCode)
            // The what field carries the code so the handler can clear it, and the obj field
            // carries the name used as the intent action.
            onActionHandler.sendMessageDelayed(Message().apply {
                what = blockActionType.actionCode
                obj = blockActionType.actionName
            }, 150L)
        } else {
            Settings.pixel.info(sourceName) {
                """
                    requestBroadcast -> ignore {
                    |   actionCode: ${blockActionType.actionCode},
                    |   actionName: ${blockActionType.actionName}
                    }
                """.trimIndent()
            }
            return
        }
        callback()
    }

    /**
     * Because it is bound to the main looper, handleMessage runs on the main thread whatever
     * thread made the request.
     */
    private val onActionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val blockActionCode = msg.what
            val blockActionName = msg.obj.toString()
            // The broadcast goes out before the code is cleared, so any request arriving in
            // between is still dropped.
            context.sendBroadcast(Intent().apply {
                setPackage(appPackageName)
                action = blockActionName
            })
            if (eventSets.contains(blockActionCode)) {
                eventSets.remove(blockActionCode)
            }
            Settings.pixel.info(sourceName) {
                """
                    ActionHandler -> handleMessage {
                    |   actionCode: $blockActionCode,
                    |   actionName: $blockActionName
                    }
                """.trimIndent()
            }
        }
    }

    /**
     * Queued work is cancelled even when the broadcast itself is ignored as a duplicate.
     */
    fun postForbidden() {
        InteractExecutor.cancelToAllQueue(context)
        requestBroadcast(BlockActionType.FORBIDDEN) {
            Settings.pixel.info(sourceName) { "postForbidden" }
        }
    }

    fun postInspection() {
        InteractExecutor.cancelToAllQueue(context)
        requestBroadcast(BlockActionType.INSPECTION) {
            Settings.pixel.info(sourceName) { "postInspection" }
        }
    }

    fun postServiceClosed() {
        InteractExecutor.cancelToAllQueue(context)
        requestBroadcast(BlockActionType.SERVICE_CLOSED) {
            Settings.pixel.info(sourceName) { "postServiceClosed" }
        }
    }

    fun postUnauthorized() {
        InteractExecutor.cancelToAllQueue(context)
        requestBroadcast(BlockActionType.UNAUTHORIZED) {
            Settings.pixel.info(sourceName) { "postUnauthorized" }
        }
    }
}
