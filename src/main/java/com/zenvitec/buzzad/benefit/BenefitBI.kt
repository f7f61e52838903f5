/*
 * Keeps one process-wide BI instance, created by init, and forwards tracking calls to it. The
 * overloads that take attributes also write a debug line through logEvent, and calls made before
 * init are logged as errors and dropped. Benefit hub session state lives in private
 * SharedPreferences: onBenefitHubSessionStart stores the start time, and onBenefitHubEvent stores
 * the last event's unit id, session id and time. On init, endExpiredSession reads these back, and
 * trackSessionEndEvent sends a "session_end" feed event and resets the start time to 0, which
 * marks no open session.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenvitec.bi.BI
import com.zenvitec.bi.BIConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.presentation.BIParamsBuilder
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.header.UuidUtil

object BenefitBI {

    /**
     * Added to the last event time to place the session end; it is never compared with elapsed
     * time before a stored session is ended.
     */
    const val BENEFIT_HUB_SESSION_EXPIRE_TIME_MILLIS = 30 * 60 * 1000L // 30 mins

    private const val PREFERENCES_NAME = "com.zenvitec.buzzad.benefit.PREFERENCES_NAME"
    private const val PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME =
        "com.zenvitec.buzzad.benefit.PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME"
    private const val PREFERENCES_KEY_LAST_EVENT_TIME_MILLIS =
        "com.zenvitec.buzzad.benefit.PREFERENCES_KEY_LAST_EVENT_TIME_MILLIS"
    private const val PREFERENCES_KEY_LAST_EVENT_UNIT_ID =
        "com.zenvitec.buzzad.benefit.PREFERENCES_KEY_LAST_EVENT_UNIT_ID"
    private const val PREFERENCES_KEY_LAST_EVENT_SESSION_ID =
        "com.zenvitec.buzzad.benefit.PREFERENCES_KEY_LAST_EVENT_SESSION_ID"

    /**
     * Null until init runs; each init call replaces it.
     */
    private var biInstance: BI? = null

    @JvmStatic
    fun init(context: Context, appId: String, buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent) {
        val config = BIConfig.Builder(appId, "benefit", UuidUtil.getUuid(context))
            .paramsBuilder(BIParamsBuilder(context))
            .networkBlocker(buzzAdBenefitBaseComponent.getBIFamiliesPolicyNetworkBlocker())
            .build()
        biInstance = BI(context, config)
        // Runs after biInstance is assigned, because the session_end event it may send goes
        // through trackEvent, which drops events while biInstance is null.
        endExpiredSession(context)
    }

    /**
     * Unlike the other overloads, this one writes no debug log.
     */
    @JvmStatic
    fun trackEvent(unitId: String?, type: String, name: String) {
        biInstance ?: run {
            BuzzLog.e(tag = "BenefitBI", message = "BenefitBI is not initialized")
            return
        }
        return biInstance!!.trackEvent(unitId, type, name)
    }

    @JvmStatic
    fun trackEvent(unitId: String?, type: String, name: String, attributes: Map<String, Any>?) {
        biInstance ?: run {
            BuzzLog.e(tag = "BenefitBI", message = "BenefitBI is not initialized")
            return
        }
        // With null attributes the event is sent without them, and logEvent still runs, reporting
        // attributes.size: 0.
        attributes?.let {
            biInstance!!.trackEvent(unitId = unitId, type = type, event = name, attributes = attributes)
        } ?: run {
            biInstance!!.trackEvent(unitId = unitId, type = type, event = name)
        }
        logEvent(type = type, event = name, attributes = attributes)
    }

    @JvmStatic
    fun trackEvent(
        unitId: String,
        type: String,
        name: String,
        attributes: Map<String, Any>?,
        createdAt: Long?
    ) {
        biInstance ?: run {
            BuzzLog.e(tag = "BenefitBI", message = "BenefitBI is not initialized")
            return
        }
        // When attributes is null, createdAt is not passed on, so the event goes out without it
        // even if a time was given, though the log line still shows createdAt.
        attributes?.let {
            if (createdAt == null) {
                biInstance!!.trackEvent(
                    unitId = unitId,
                    type = type,
                    event = name,
                    attributes = attributes
                )
            } else {
                biInstance!!.trackEvent(
                    unitId = unitId,
                    type = type,
                    event = name,
                    attributes = attributes,
                    createdAt = createdAt
                )
            }

        } ?: run {
            biInstance!!.trackEvent(unitId = unitId, type = type, event = name)
        }
        logEvent(type = type, event = name, attributes = attributes, createdAt = createdAt)
    }

    /**
     * Records the latest hub event so that endExpiredSession can end the session on a later init;
     * a null biSessionId stores nothing and leaves earlier values in place.
     */
    fun onBenefitHubEvent(
        context: Context,
        unitId: String,
        biSessionId: String?,
        lastEventTime: Long
    ) {
        if (biSessionId == null) {
            BuzzLog.e(tag = "BenefitBI", message = "onBenefitHubEvent: biSessionId is null")
            return
        }
        getPreferences(context).edit {
            putString(PREFERENCES_KEY_LAST_EVENT_UNIT_ID, unitId)
            putString(PREFERENCES_KEY_LAST_EVENT_SESSION_ID, biSessionId)
            putLong(PREFERENCES_KEY_LAST_EVENT_TIME_MILLIS, lastEventTime)
        }
    }

    /**
     * Only the current clock time is stored; sessionId is just logged, and the session id used for
     * session_end comes from onBenefitHubEvent.
     */
    fun onBenefitHubSessionStart(context: Context, sessionId: String?) {
        BuzzLog.d(tag = "BenefitBI", message = "Session is started. session_id: $sessionId")
        getPreferences(context).edit {
            putLong(
                PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME,
                System.currentTimeMillis()
            )
        }
    }

    fun trackSessionEndEvent(
        context: Context,
        sessionCreatedTimeMillis: Long,
        lastEventTimeMillis: Long,
        unitId: String,
        sessionId: String?
    ) {
        // 0 is the stored value for a missing or cleared time, so either time being 0, or no
        // session id, means there is no session to end.
        if (sessionCreatedTimeMillis == 0L ||
            lastEventTimeMillis == 0L ||
            sessionId == null
        ) {
            BuzzLog.e(
                tag = "BenefitBI",
                message =
                "Session is not started.\n\tsessionCreatedTimeMillis: $sessionCreatedTimeMillis\n\tlastEventTimeMillis: $lastEventTimeMillis\n\tunitId: $unitId\n\tsessionId: $sessionId"
            )
            return
        }
        // The session end is the last event plus 30 minutes, capped at now. Example: created
        // 1,000,000, last event 1,600,000 and now 5,000,000 give an end of 3,400,000 and
        // session_duration 2400; with now 2,000,000 the end is 2,000,000 and the duration 1000.
        var sessionEndMillis = lastEventTimeMillis + BENEFIT_HUB_SESSION_EXPIRE_TIME_MILLIS
        if (sessionEndMillis >= System.currentTimeMillis()) {
            sessionEndMillis = System.currentTimeMillis()
        }

        // Attributes are non-null here, so createdAt reaches BI; Long division truncates the
        // duration to whole seconds.
        trackEvent(
            unitId = unitId,
            type = "feed",
            name = "session_end",
            attributes = mapOf(
                "session_duration" to (sessionEndMillis - sessionCreatedTimeMillis) / 1000,
                "session_id" to sessionId
            ),
            createdAt = sessionEndMillis
        )
        // Only the start time is reset; the last event keys remain, and the zero start time makes
        // the next endExpiredSession return early.
        clearSessionStart(context, sessionId)
    }

    private fun clearSessionStart(context: Context, sessionId: String) {
        BuzzLog.d(tag = "BenefitBI", message = "Session is ended. session_id: $sessionId")
        getPreferences(context).edit {
            putLong(
                PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME,
                0L
            )
        }
    }

    /**
     * Builds one debug message: a header with type, name, attribute count and, if given,
     * createdAt, followed by one tab-indented key/value line per attribute.
     */
    private fun logEvent(type: String, event: String, attributes: Map<String, Any>?, createdAt: Long? = null) {
        val attributesStr = attributes?.entries?.joinToString(separator = "\n") {
            "\tkey: ${it.key}, value: ${it.value}"
        } ?: ""
        val log = StringBuilder()
            .append("[BI EVENT] type: $type, name: $event, attributes.size: ${attributes?.size ?: 0}")
            .apply {
                if (createdAt != null) {
                    this.append(", createdAt: $createdAt")
                }
            }
            .append("\n$attributesStr")
            .toString()
        BuzzLog.d(tag = "BenefitBI", message = log)
    }

    /**
     * Ends any session left stored from before, without checking its age, by reading the start
     * time and last event data and handing them to trackSessionEndEvent.
     */
    private fun endExpiredSession(context: Context) {
        val sessionStartTimeMillis =
            getPreferences(context)
                .getLong(PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME, 0)
        if (sessionStartTimeMillis == 0L) {
            return
        }
        // A start time in the future is treated as invalid, so it is reset to 0 and nothing is
        // sent.
        if (sessionStartTimeMillis > System.currentTimeMillis()) {
            BuzzLog.e(tag = "BenefitBI", message = "sessionStartTimeMillis is invalid")
            getPreferences(context).edit {
                putLong(
                    PREFERENCES_KEY_BENEFIT_HUB_SESSION_START_TIME,
                    0L
                )
            }
            return
        }
        val lastEventTimeMillis =
            getPreferences(context)
                .getLong(PREFERENCES_KEY_LAST_EVENT_TIME_MILLIS, 0)

        // Only the last event time is reset here; the start time stays set, so later inits reach
        // this check again until onBenefitHubEvent stores a new time.
        if (lastEventTimeMillis == 0L || lastEventTimeMillis > System.currentTimeMillis()) {
            BuzzLog.e(tag = "BenefitBI", message = "lastEventTime is invalid")
            getPreferences(context).edit {
                putLong(
                    PREFERENCES_KEY_LAST_EVENT_TIME_MILLIS,
                    0L
                )
            }
            return
        }
        val lastEventUnitId =
            getPreferences(context).getString(PREFERENCES_KEY_LAST_EVENT_UNIT_ID, null)

        // A missing unit or session id leaves all stored values untouched and sends nothing.
        if (lastEventUnitId == null) {
            BuzzLog.e(tag = "BenefitBI", message = "lastEventUnitId is invalid")
            return
        }

        val lastEventSessionId =
            getPreferences(context).getString(PREFERENCES_KEY_LAST_EVENT_SESSION_ID, null)

        if (lastEventSessionId == null) {
            BuzzLog.e(tag = "BenefitBI", message = "lastEventSessionId is invalid")
            return
        }
        trackSessionEndEvent(
            context,
            sessionStartTimeMillis,
            lastEventTimeMillis,
            lastEventUnitId,
            lastEventSessionId
        )
    }

    /**
     * Every read and write in this object goes through this one private preferences file.
     */
    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }


}
