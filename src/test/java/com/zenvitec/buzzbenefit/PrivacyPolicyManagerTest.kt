/*
 * Robolectric tests of the privacy-consent flow: the manager's consent calls, the consent bottom
 * sheet driven by clicks, refusal, the case with no user, and the inquiry page link. Each test
 * signs in its own user id and checks the server side in the consents map of BenefitEndpoints,
 * keyed by that id. The sheet tests take the intent that showConsentUI started and build its
 * activity with Robolectric. They then wait on the main looper until the layout's buttons exist
 * before clicking them.
 */
package com.zenvitec.buzzbenefit

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzresource.components.bottomsheet.ZenvitecBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import stub.server.BenefitEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyPolicyManagerTest {
    @Test
    fun consentIsGrantedOnTheServerForTheUser() {
        BenefitTestSdk.login("user-consent")
        // runBlocking lets the test call the manager's consent functions in sequence and read
        // their Result values. A fresh user starts without consent, and after grantConsent the
        // manager reports it as granted.
        runBlocking {
            assertEquals(false, BuzzBenefit.privacyPolicyManager.isConsentGranted().getOrThrow())
            assertTrue(BuzzBenefit.privacyPolicyManager.grantConsent().isSuccess)
            assertEquals(true, BuzzBenefit.privacyPolicyManager.isConsentGranted().getOrThrow())
        }
        // The server map confirms that the grant reached the endpoint under this user id.
        assertEquals(true, BenefitEndpoints.consents["user-consent"])
    }

    @Test
    fun consentSheetGrantsWhenTheUserChecksAndAgrees() {
        BenefitTestSdk.login("user-sheet")
        val app = ApplicationProvider.getApplicationContext<Application>()
        var answer: Boolean? = null
        BuzzBenefit.privacyPolicyManager.showConsentUI(app) { answer = it }
        // showConsentUI only starts an intent. Building the activity from nextStartedActivity
        // creates the sheet the test can click.
        val sheet = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, shadowOf(app).nextStartedActivity).setup().get()
        BenefitTestSdk.awaitUntil { sheet.findViewById<View>(R.id.privacyPolicyGrantButton) != null }

        // Agreeing before the checkbox is ticked must not answer the callback. awaitUntil { true }
        // only drains the main looper once, so any wrongly posted answer would already have
        // arrived.
        sheet.findViewById<View>(R.id.privacyPolicyGrantButton).performClick()
        BenefitTestSdk.awaitUntil { true }
        assertEquals(null, answer)
        // With the box ticked, agreeing answers true, records consent on the server for this user
        // and allows ads to be allocated.
        sheet.findViewById<View>(R.id.privacyPolicyCheckImageView).performClick()
        sheet.findViewById<View>(R.id.privacyPolicyGrantButton).performClick()
        BenefitTestSdk.awaitUntil { answer != null }
        assertEquals(true, answer)
        assertEquals(true, BenefitEndpoints.consents["user-sheet"])
        assertTrue(BuzzBenefit.privacyPolicyManager.canAllocateAd())
    }

    @Test
    fun consentSheetClosedWhileItFlashesTheUncheckedBoxDoesNotCrash() {
        BenefitTestSdk.login("user-flash")
        val app = ApplicationProvider.getApplicationContext<Application>()
        BuzzBenefit.privacyPolicyManager.showConsentUI(app) { }
        val controller = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, shadowOf(app).nextStartedActivity).setup()
        BenefitTestSdk.awaitUntil { controller.get().findViewById<View>(R.id.privacyPolicyGrantButton) != null }

        // Agreeing while unchecked starts the flash of the unchecked box that the test name refers
        // to. The activity is then destroyed, and the looper is idled for a second to run any
        // delayed work afterwards; the test passes if nothing throws.
        controller.get().findViewById<View>(R.id.privacyPolicyGrantButton).performClick()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun consentSheetExitRefusesConsent() {
        BenefitTestSdk.login("user-refuses")
        // Seeding an existing consent makes the refusal observable: exiting has to remove this
        // entry, not just leave it absent.
        BenefitEndpoints.consents["user-refuses"] = true
        val app = ApplicationProvider.getApplicationContext<Application>()
        var answer: Boolean? = null
        BuzzBenefit.privacyPolicyManager.showConsentUI(app) { answer = it }
        val sheet = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, shadowOf(app).nextStartedActivity).setup().get()
        BenefitTestSdk.awaitUntil { sheet.findViewById<View>(R.id.privacyPolicyExitButton) != null }

        sheet.findViewById<View>(R.id.privacyPolicyExitButton).performClick()
        BenefitTestSdk.awaitUntil { answer != null }
        assertEquals(false, answer)
        // The server update lands asynchronously, so the test waits for the key to disappear
        // instead of asserting at once.
        BenefitTestSdk.awaitUntil { !BenefitEndpoints.consents.containsKey("user-refuses") }
        assertFalse(BuzzBenefit.privacyPolicyManager.canAllocateAd())
        // Exiting also makes the sheet finish itself.
        BenefitTestSdk.awaitUntil { sheet.isFinishing }
    }

    @Test
    fun consentIsRefusedWithoutAUser() {
        BenefitTestSdk.init()
        var loggedOut = false
        // A profile built without a user id leads to loggedOut. The assertion follows the call
        // with no wait, so it expects the listener to be called before updateUserProfileAndSession
        // returns.
        com.zenvitec.buzzad.benefit.BuzzBenefitInternal.updateUserProfileAndSession(
            com.zenvitec.buzzad.benefit.core.models.UserProfileInternal.Builder().build(),
            object : com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal {
                override fun onSuccess(authToken: String) = Unit

                override fun onFailure(throwable: Throwable) = Unit

                override fun loggedOut() {
                    loggedOut = true
                }
            },
        )
        assertTrue(loggedOut)
        // With no signed-in user, grantConsent returns a failed Result, and the map gains no entry
        // under an empty key.
        val result = runBlocking { BuzzBenefit.privacyPolicyManager.grantConsent() }
        assertTrue(result.isFailure)
        assertFalse(BenefitEndpoints.consents.containsKey(""))
    }

    @Test
    fun inquiryPageOpensForTheUser() {
        BenefitTestSdk.login("user-inquiry")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The inquiry page opens as an ACTION_VIEW intent. Its URL carries the app id and the
        // signed-in user id as query parameters.
        BuzzBenefit.showInquiryPage(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.contains("/offerwall/inquiry?app_id=${BenefitTestSdk.APP_ID}"))
        assertTrue(intent.dataString!!.contains("publisher_user_id=user-inquiry"))
    }
}
