/*
 * Robolectric tests of native ads: loading a unit, binding it to views, impressions, clicks and
 * rewards, server failures, and the families-policy age check. load passes one lambda for both
 * success and failure, so its result is either a BuzzNativeAd or a BuzzAdError, and each test
 * casts it. bindOnScreen builds a shown activity whose BuzzNativeAdView holds a title and a CTA,
 * binds the native ad to them, and returns those two views so tests can wait on their text. The
 * server side is steered through BenefitEndpoints.addAd and the failingUnits set, and checked
 * through the rewards and impressions collections.
 */
package com.zenvitec.buzzbenefit.buzznative

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.DefaultBuzzCtaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BenefitEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzNativeTest {
    private fun load(unitId: String): Pair<BuzzNative, Any> {
        val native = BuzzNative(unitId)
        var result: Any? = null
        // Both callbacks write the same variable, so awaitUntil stops at whichever arrives first.
        native.load({ result = it }, { result = it })
        BenefitTestSdk.awaitUntil { result != null }
        // The wait has ended with a non-null result; a timeout would have thrown before this line.
        return native to result!!
    }

    /** Binds the ad to a title and a CTA inside an ad view on a shown screen, as the app's layouts do. */
    private fun bindOnScreen(native: BuzzNative): Pair<TextView, DefaultBuzzCtaView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adView = BuzzNativeAdView(activity)
        val title = TextView(activity)
        val cta = DefaultBuzzCtaView(activity)
        // The title and CTA sit in a nested LinearLayout rather than directly under the ad view.
        adView.addView(LinearLayout(activity).apply { addView(title); addView(cta) })
        // Setting the ad view as content puts it on a shown screen, which the impression test
        // depends on.
        activity.setContentView(adView)
        BuzzNativeViewBinder.Builder().buzzNativeAdView(adView).buzzMediaView(BuzzMediaView(activity))
            .titleTextView(title).descriptionTextView(TextView(activity)).iconImageView(ImageView(activity))
            .buzzCtaView(cta).build().bind(native)
        return title to cta
    }

    @Test
    fun adLoadsBindsAndRewardsItsClick() {
        BenefitTestSdk.login("user-native")
        // Unit 2001 with a reward of 10; the CTA is then expected to show "+10P".
        val id = BenefitTestSdk.addAd("2001", "Parcel ad", reward = 10)
        val (native, ad) = load("2001")
        assertEquals("Parcel ad", (ad as BuzzNativeAd).title)

        val (title, cta) = bindOnScreen(native)
        // Binding fills the views asynchronously, so the test waits for the title before
        // asserting.
        BenefitTestSdk.awaitUntil { title.text.isNotEmpty() }
        assertEquals("Parcel ad", title.text.toString())
        assertTrue(cta.findViewsWithText("+10P"))

        // A click on the title counts as an ad click. The server records a reward under "user/id",
        // and a VIEW intent opens a URL ending in /landing/id.
        title.performClick()
        BenefitTestSdk.awaitUntil { BenefitEndpoints.rewards.contains("user-native/$id") }
        val landing = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertTrue(landing.dataString!!.endsWith("/landing/$id"))
        // After the reward, the CTA switches to the same label the already-participated test
        // checks.
        BenefitTestSdk.awaitUntil { cta.findViewsWithText("참여 완료") }
    }

    @Test
    fun aBoundAdOnScreenReportsItsImpression() {
        BenefitTestSdk.login("user-native")
        val id = BenefitTestSdk.addAd("2006", "Seen ad", reward = 3)
        val (native, _) = load("2006")
        bindOnScreen(native)

        // Impressions are keyed by ad id; one appears once the bound ad is on screen.
        BenefitTestSdk.awaitUntil { BenefitEndpoints.impressions[id] != null }
    }

    @Test
    fun unitWithNoAdToFillFailsWithEmptyResponse() {
        BenefitTestSdk.login("user-native")
        // No ad was seeded for 2002, so the load ends in EMPTY_RESPONSE.
        val (_, error) = load("2002")
        assertEquals(BuzzAdError.Type.EMPTY_RESPONSE, (error as BuzzAdError).type)
    }

    @Test
    fun loadTheServerFailsIsAServerError() {
        BenefitTestSdk.login("user-native")
        BenefitTestSdk.addAd("2005", "Unserved ad", reward = 5)
        // Even with an ad seeded, a unit in failingUnits makes the server fail, reported as
        // SERVER_ERROR rather than EMPTY_RESPONSE.
        BenefitEndpoints.failingUnits.add("2005")
        val (_, error) = load("2005")
        assertEquals(BuzzAdError.Type.SERVER_ERROR, (error as BuzzAdError).type)
    }

    @Test
    fun rewardGivenElsewhereIsNotGivenTwice() {
        BenefitTestSdk.login("user-twice")
        val id = BenefitTestSdk.addAd("2003", "Twice ad", reward = 5)
        val (native, _) = load("2003")
        val results = mutableListOf<BuzzRewardResult>()
        native.setAdEventsListener(
            object : BuzzNativeAdEventsListener {
                override fun onImpressed(buzzNativeAd: BuzzNativeAd) = Unit

                override fun onClicked(buzzNativeAd: BuzzNativeAd) = Unit

                override fun onRewardRequested(buzzNativeAd: BuzzNativeAd) = Unit

                override fun onRewarded(buzzNativeAd: BuzzNativeAd, buzzRewardResult: BuzzRewardResult) {
                    results.add(buzzRewardResult)
                }

                override fun onParticipated(buzzNativeAd: BuzzNativeAd) = Unit
            },
        )
        val (title, cta) = bindOnScreen(native)
        BenefitTestSdk.awaitUntil { title.text.isNotEmpty() }
        // The reward is recorded before the click, so the server already has it. The listener then
        // receives exactly one result, ALREADY_PARTICIPATED, and the CTA shows the participated
        // label.
        BenefitEndpoints.rewards.add("user-twice/$id")

        title.performClick()
        BenefitTestSdk.awaitUntil { results.isNotEmpty() }
        assertEquals(listOf(BuzzRewardResult.ALREADY_PARTICIPATED), results)
        assertTrue(cta.findViewsWithText("참여 완료"))
    }

    @Test
    fun childUnderFamiliesPolicyGetsNoAd() {
        // A birth year ten years before the current one makes the user ten. With families-policy
        // mode turned on in init, the load fails with GOOGLE_AGE_POLICY even though an ad is
        // seeded.
        BenefitTestSdk.login("user-child", birthYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10)
        BenefitTestSdk.addAd("2004", "Kid ad", reward = 5)
        val (_, error) = load("2004")
        assertEquals(BuzzAdError.Type.GOOGLE_AGE_POLICY, (error as BuzzAdError).type)
    }

    /**
     * A text-only overload of View.findViewsWithText: it collects matching views under this view
     * and reports whether any were found.
     */
    private fun android.view.View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }
}
