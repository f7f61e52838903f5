/*
 * Sends the benefit hub's BI events for one unit and entry point, tagging each with a session id
 * that this class manages itself. The first event of a session records the start time and reports
 * a session start. Every event then moves the last-event time forward. isSessionExpired closes a
 * session that has been idle past the expiry: it sends the end event, then resets the id and both
 * times so the next event opens a fresh session.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import java.util.UUID

/**
 * The benefit hub's BI events. One session lasts while events keep coming: a gap longer than the
 * session's expiry ends it, and the next event starts a new one.
 */
class BenefitHubBiEventTracker(
    private val unitId: String,
    private val entryPoint: EntryPoint,
) : BiSessionProvider {
    /**
     * Replaced with a new random id when a session expires; the BI layer reads it through
     * getBiSessionId.
     */
    private var sessionId: String = UUID.randomUUID().toString()
    /**
     * 0 means this session has no event yet; send sets it on the first event.
     */
    private var sessionStartedAt: Long = 0L
    private var lastEventAt: Long = 0L

    private val context get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    override fun getBiSessionId(): String = sessionId

    /**
     * True, once, when the session expired since the last event; a new session starts then.
     */
    fun isSessionExpired(): Boolean {
        val now = System.currentTimeMillis()
        // A session with no event never expires. Otherwise it ends only when the gap since the
        // last event is greater than the expiry; a gap exactly equal to the expiry still counts as
        // live.
        if (lastEventAt == 0L || now - lastEventAt <= BenefitBI.BENEFIT_HUB_SESSION_EXPIRE_TIME_MILLIS) return false
        // Sent before the reset, so the end event carries the old session's id and its start and
        // last-event times.
        sendEvent_Feed_SessionEnd()
        sessionId = UUID.randomUUID().toString()
        sessionStartedAt = 0L
        lastEventAt = 0L
        return true
    }

    fun sendEvent_Feed_FeedView() = send("feed", "feed_view", mapOf("entry_point" to entryPoint.type.name))

    fun sendEvent_Feed_AdFilterClick(filterName: String, filterIndex: Int) =
        send("feed", "ad_filter_click", mapOf("filter_name" to filterName, "filter_index" to filterIndex))

    fun sendEvent_Feed_ScrollDownForMoreClick() = send("feed", "scroll_down_for_more_click")

    fun sendEvent_Feed_SessionEnd() {
        // With no event there is no session to end, as happens right after a reset.
        if (sessionStartedAt == 0L) return
        BenefitBI.trackSessionEndEvent(context, sessionStartedAt, lastEventAt, unitId, sessionId)
    }

    fun sendEvent_Error_ErrorView(errorType: String) = send("error", "error_view", mapOf("error_type" to errorType))

    fun sendEvent_Error_NoFillView(errorType: String, retryCount: Int, filterName: String) =
        send("error", "no_fill_view", mapOf("error_type" to errorType, "retry_count" to retryCount, "filter_name" to filterName))

    fun sendEvent_FeedLuckyBoxEntryShow_EntryShow() = send("feed_lucky_box_entry_show", "entry_show")

    fun sendEvent_FeedLuckyBoxEntryClick_EntryClick(isParticipatedToday: Boolean) =
        send("feed_lucky_box_entry_click", "entry_click", mapOf("is_participated_today" to isParticipatedToday))

    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerView() = send("buzzbooster_banner", "buzzbooster_banner_view")

    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerClick(target: String?) =
        send("buzzbooster_banner", "buzzbooster_banner_click", target?.let { mapOf("target" to it) }.orEmpty())

    fun sendEvent_PrivacyPolicy_PrivacyPolicyNotificationView() = send("privacy_policy", "privacy_policy_notification_view")

    fun sendEvent_PrivacyPolicy_PrivacyPolicyAgree() = send("privacy_policy", "privacy_policy_agree")

    fun sendEvent_PrivacyPolicy_PrivacyPolicyClose() = send("privacy_policy", "privacy_policy_close")

    private fun send(type: String, name: String, attributes: Map<String, Any> = emptyMap()) {
        val now = System.currentTimeMillis()
        // A session starts only with its first tracked event, so an idle hub opens no session.
        if (sessionStartedAt == 0L) {
            sessionStartedAt = now
            BenefitBI.onBenefitHubSessionStart(context, sessionId)
        }
        lastEventAt = now
        // session_id is added last, so it overrides any same-named key passed in attributes.
        BenefitBI.trackEvent(unitId, type, name, attributes + ("session_id" to sessionId))
        BenefitBI.onBenefitHubEvent(context, unitId, sessionId, now)
    }
}
