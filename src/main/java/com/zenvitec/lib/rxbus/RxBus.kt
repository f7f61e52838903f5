package com.zenvitec.lib.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide event bus: subscribers registered for a class get each event of that class
 * published after they subscribed.
 */
object RxBus {
    private val publisher = PublishSubject.create<RxEvent>().toSerialized()

    fun publish(event: RxEvent) {
        publisher.onNext(event)
    }

    fun <T : RxEvent> register(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
