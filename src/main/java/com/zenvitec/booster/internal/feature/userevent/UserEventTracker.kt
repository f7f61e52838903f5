/*
 * Sends user events to registered listeners and, after init, to the BI event sender. It also
 * relays page session start and end calls to listeners registered per page. init builds a tracker,
 * injects its SendBIEvent through the component's BI subcomponent and stores it in the volatile
 * instance. Until that happens, track still reaches the listeners but logs an error and skips BI
 * sending. Both track overloads turn enum keys into their string values before building the
 * UserEvent. sendUserEvent then stamps the event with the current booster user's id as actor.
 */
package com.zenvitec.booster.internal.feature.userevent

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterPageSessionListener
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.lib.BuzzLog
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@BoosterBIScope
class UserEventTracker {

    private val eventValueMapper = EventValueMapper()

    @Inject
    internal lateinit var sendBIEvent: SendBIEvent

    companion object {
        @Volatile
        internal var instance: UserEventTracker? = null

        @JvmStatic
        internal fun init(buzzBoosterComponent: BuzzBoosterComponent) {
            // Injection finishes before instance is assigned, so a thread reading the volatile
            // field never sees a tracker whose sendBIEvent is still unset.
            synchronized(this) {
                val tracker = UserEventTracker()
                buzzBoosterComponent.biComponent().build().inject(tracker)
                instance = tracker
            }
        }

        internal val listeners: MutableList<UserEventListener> = CopyOnWriteArrayList()
        private val pageSessionListeners: MutableMap<Page, CopyOnWriteArrayList<BuzzBoosterPageSessionListener>> = mutableMapOf()

        fun track(userEventType: UserEventType, userEventValues: Map<UserEventValueKey, Any>? = null) {
            // Example: {PAGE_NAME to "home"} becomes {"page_name" to "home"}, and a null map stays
            // null.
            val valuesToSend = userEventValues?.mapKeys { (key, _) -> key.value }
            dispatchUserEvent(userEvent = UserEvent(name = userEventType.value, values = valuesToSend))
        }

        fun track(name: String, values: Map<UserEventValueKey, Any>? = null) {
            val valuesToSend = values?.mapKeys { (key, _) -> key.value }
            dispatchUserEvent(userEvent = UserEvent(name = name, values = valuesToSend))
        }

        private fun dispatchUserEvent(userEvent: UserEvent) {
            // A missing tracker is only logged here; listeners below still receive the event, and
            // the safe call skips BI sending.
            if (instance == null) {
                BuzzLog.e("UserEventTracker", "UserEventTracker is not initialized")
            }
            listeners.forEach { it.onUserEvent(userEvent) }
            instance?.sendUserEvent(userEvent)
        }

        /**
         * A page's list is created and stored on its first listener, and later listeners append to
         * that same list.
         */
        fun addPageSessionListener(page: Page, listener: BuzzBoosterPageSessionListener) {
            (pageSessionListeners[page] ?: CopyOnWriteArrayList<BuzzBoosterPageSessionListener>().apply { pageSessionListeners[page] = this }).add(listener)
        }

        fun removePageSessionListener(page: Page, listener: BuzzBoosterPageSessionListener) {
            pageSessionListeners[page]?.remove(listener)
        }

        fun trackPageSessionStart(page: Page) {
            (pageSessionListeners[page] ?: emptyList()).forEach {
                it.onStart()
            }
        }

        fun trackPageSessionEnd(page: Page) {
            (pageSessionListeners[page] ?: emptyList()).forEach {
                it.onEnd()
            }
        }
    }

    private fun sendUserEvent(userEvent: UserEvent) {
        // actorId is null when BuzzBooster returns no user, and null event values are mapped as an
        // empty map.
        val boosterUser = BuzzBooster.getUser()
        val event = Event(
            actorId = boosterUser?.userId,
            type = userEvent.name,
            values = eventValueMapper.eventValuesFrom(userEvent.values.orEmpty())
        )
        sendBIEvent(event)
    }
}
