/*
 * Shared test harness that starts the SDK against one local stub server, signs users in, seeds ads
 * into the server and runs the Robolectric main looper until asynchronous results arrive. login
 * calls init, and init reads the lazy server before initialising the SDK, so the server is up
 * before the SDK makes any request. login then blocks in awaitUntil until the session listener
 * reports. addAd builds the campaign JSON that the ad endpoints serve and returns the Int from
 * BenefitEndpoints.addAd, which tests use as the ad's id.
 */
package com.zenvitec.buzzbenefit

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stub.server.BenefitEndpoints
import stub.server.StubServer

/**
 * The SDK as the app starts it, once per test process, against one stand-in server; tests sign
 * in the user they need.
 */
object BenefitTestSdk {
    const val APP_ID = "1001"
    const val FEED_UNIT_ID = "3001"
    const val ADULT_BIRTH_YEAR = 1990

    /**
     * The lazy delegate starts the server on first access, at most once per test process, however
     * many tests call init.
     */
    val server: StubServer by lazy { StubServer.start(0) }

    fun init() {
        // Reading the property forces the lazy start, so the server exists before
        // BuzzBenefitInternal.init runs.
        server
        BuzzBenefitInternal.init(
            ApplicationProvider.getApplicationContext<Application>(),
            BuzzBenefitConfig.Builder(APP_ID)
                .setPopConfig(FeedConfig(FEED_UNIT_ID))
                .setFamiliesPolicyMode(true)
                .build(),
        )
    }

    /** Opens a session for the user (and birth year) and waits for it. */
    fun login(userId: String, birthYear: Int? = ADULT_BIRTH_YEAR) {
        init()
        // Three states: null while waiting, true on success, and false on failure or logout.
        // awaitUntil stops at the first non-null value, so a failure ends the wait as quickly as a
        // success.
        var done: Boolean? = null
        BuzzBenefitInternal.updateUserProfileAndSession(
            UserProfileInternal.Builder().userId(userId).birthYear(birthYear).build(),
            object : SessionReadyListenerInternal {
                override fun onSuccess(authToken: String) {
                    done = true
                }

                override fun onFailure(throwable: Throwable) {
                    done = false
                }

                override fun loggedOut() {
                    done = false
                }
            },
        )
        awaitUntil { done != null }
        // Failure and logout both leave false, so either one fails here with the user id in the
        // message.
        assertTrue("session for $userId", done == true)
    }

    /**
     * The defaults give a cpc ad with a landing action; the creative's description is derived from
     * the title.
     */
    fun addAd(unitId: String, title: String, reward: Int, revenueType: String = "cpc", actionType: String = "landing"): Int {
        val creative = JsonObject().apply {
            addProperty("type", "NATIVE")
            addProperty("title", title)
            addProperty("description", "$title description")
            addProperty("call_to_action", "참여하기")
        }
        return BenefitEndpoints.addAd(
            unitId,
            JsonObject().apply {
                addProperty("revenue_type", revenueType)
                addProperty("reward", reward)
                addProperty("action_type", actionType)
                add("creative", creative)
            },
        )
    }

    /** Runs the main looper until the condition holds (network calls run on other threads). */
    fun awaitUntil(condition: () -> Boolean) {
        // Ten-second deadline: once it passes, check throws IllegalStateException("timed out"), so
        // the test fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs the tasks that background network callbacks posted to the main looper,
            // which is where listeners fire. The 10 ms sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the condition holds, so work posted together with the result has run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
