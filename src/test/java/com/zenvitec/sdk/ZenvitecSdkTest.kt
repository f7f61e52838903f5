/*
 * Tests ZenvitecSdk's start, login and logout against the stub server, with the SDK started once
 * through AppSdk and shared by every test in the JVM. The listener records success or an error
 * type, and login resets both before each call. awaitUntil pumps the main looper while network
 * work runs on other threads. The tests read the server-side maps in SdkEndpoints to trace the
 * booster's bearer token back to a session and a user. The configs seeded in the companion's
 * @BeforeClass drive the banner and theme checks.
 */
package com.zenvitec.sdk

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzresource.BuzzBenefitColorTheme
import app.config.AppConfig
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.sdk.ZenvitecSdkLoginListener.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SdkEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenvitecSdkTest {
    /**
     * Written by the listener callbacks and polled by awaitUntil.
     */
    private var succeeded = false
    private var failure: ErrorType? = null
    private val listener = object : ZenvitecSdkLoginListener {
        override fun onSuccess() {
            succeeded = true
        }

        override fun onFailure(errorType: ErrorType) {
            failure = errorType
        }
    }

    @Before
    fun setUp() {
        // AppSdk.start initializes only when the SDK is not already initialized, so calling it
        // before every test keeps a single SDK instance.
        AppSdk.start()
    }

    /**
     * Resetting both results first makes awaitUntil wait for this login's answer rather than one
     * left over from an earlier login.
     */
    private fun login(userId: String) {
        succeeded = false
        failure = null
        ZenvitecSdk.login(ZenvitecSdkUser(userId), listener)
    }

    /** The booster's bearer token, as its requests send it. */
    private fun boosterAuthorization() = BuzzBooster.buzzBoosterComponent.authorizationTokenManager.getAuthorization()

    @Test
    fun initializeStartsTheBenefitSdkAndTheBooster() {
        assertTrue(ZenvitecSdk.isInitialized)
        assertEquals(AppConfig.buzzAppId, BuzzBenefitInternal.getInstance().config.appId)
        BuzzBooster.getInstance()
    }

    @Test
    fun loginOpensASessionOnTheServerAndSignsTheBoosterIn() {
        login("user-1")
        AppSdk.awaitUntil { succeeded }

        assertTrue(ZenvitecSdk.isLoggedIn)
        assertEquals("user-1", BuzzBooster.getUser()?.userId)
        // Follows the chain: token to session key through tokens, then session key to user id
        // through sessions.
        val token = boosterAuthorization().removePrefix("Bearer ")
        assertEquals("user-1", SdkEndpoints.sessions[SdkEndpoints.tokens[token]])
    }

    @Test
    fun aReadySessionFetchesTheRemoteConfigsAndAppliesThem() {
        login("user-6")
        AppSdk.awaitUntil { succeeded }

        // The banner initializes once the fetched configs supply its key and secret. The theme
        // entry "#FF0000" must turn the primary color into Color.RED.
        AppSdk.awaitUntil { BuzzAdBenefitBase.getInstance().buzzBanner.isInitialized() }
        AppSdk.awaitUntil { BuzzBenefitColorTheme.getPrimaryColor(ApplicationProvider.getApplicationContext()) == Color.RED }
    }

    @Test
    fun aThemeColorThatIsNoColorFallsBackToTheDefault() {
        // A value that does not parse as a color must leave the default #2563EB as the primary
        // color.
        BuzzBenefitColorTheme.setThemeColors("""{"lightPrimary":"not-a-color"}""")

        assertEquals(Color.parseColor("#2563EB"), BuzzBenefitColorTheme.getPrimaryColor(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun logoutForgetsTheUserEverywhere() {
        login("user-2")
        AppSdk.awaitUntil { succeeded }

        ZenvitecSdk.logout()

        assertFalse(ZenvitecSdk.isLoggedIn)
        assertNull(BuzzBooster.getUser())
        assertNull(BuzzBenefitInternal.getUserProfile().userId)
    }

    @Test
    fun emptyUserIdFailsAtOnceAndSignsTheBoosterOut() {
        login("user-3")
        AppSdk.awaitUntil { succeeded }

        // An empty id fails at once, since the assertion follows with no wait. It also clears the
        // booster user left by the earlier login.
        login("")

        assertEquals(ErrorType.INVALID_USER_ID, failure)
        assertNull(BuzzBooster.getUser())
    }

    @Test
    fun failedRequestReportsUnknownAndKeepsTheEarlierLogin() {
        login("user-4")
        AppSdk.awaitUntil { succeeded }
        val token = boosterAuthorization()

        // withServerDown restarts the server on the same port in a finally block, so later tests
        // still reach it even if this block throws.
        AppSdk.withServerDown {
            login("user-5")
            AppSdk.awaitUntil { failure != null }
        }

        assertEquals(ErrorType.UNKNOWN, failure)
        assertTrue(ZenvitecSdk.isLoggedIn)
        // An unchanged token shows that the failed login did not replace the earlier user-4
        // sign-in.
        assertEquals(token, boosterAuthorization())
    }

    companion object {
        /** The app's remote configs (the banner SDK's key and secret, the web theme) are set before the first fetch. */
        @BeforeClass
        @JvmStatic
        fun bannerKeys() {
            // Keyed by the app id that the SDK is started with.
            SdkEndpoints.configs[AppConfig.buzzAppId] = mapOf(
                "buzz_banner_app_key" to "banner-key",
                "buzz_banner_app_secret" to "banner-secret",
                "buzzbenefit_web_theme" to """{"lightPrimary":"#FF0000"}""",
            )
        }
    }
}
