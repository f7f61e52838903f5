package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService

/**
 * SendEventService 인터페이스의 구현체
 * EventRepository를 통해 이벤트를 전송합니다
 *
 * @param eventRepository 이벤트 전송을 위한 Repository 인스턴스
 */
internal class EventSender(
    private val eventRepository: EventRepository
) : SendEventService {
    /**
     * Delegates unchanged. The call returns Unit, so the caller never learns whether delivery
     * succeeded.
     */
    override fun sendEvent(event: Event) {
        eventRepository.sendEvent(event)
    }
}
