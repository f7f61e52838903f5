/*
 * Robolectric tests of interstitial ads in both forms, a bottom sheet and a dialog, loaded from
 * the feed unit that BenefitTestSdk configures. loadAndShow calls show from onAdLoaded, which
 * starts an activity. Each test builds that activity from nextStartedActivity and waits for it to
 * display the seeded ad. It then checks the list of ads, the close button, or the link to the
 * benefit hub. firstTitle reads the feed unit's first campaign back from BenefitEndpoints, so the
 * expected text matches what the server serves.
 */
package com.zenvitec.buzzbenefit.interstitial

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.BuzzInterstitialDialog
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.BuzzInterstitialBottomSheet
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.BuzzAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class BuzzInterstitialTest {
    /**
     * JUnit creates a new instance for each test, so this is read once per test.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** As ParcelAdapter does: build the bottom sheet (or the dialog), load it, show it once loaded. */
    private fun loadAndShow(interstitial: BuzzInterstitial = BuzzInterstitial.Builder(app).buildBottomSheet()!!): BuzzAdError? {
        var result: Any? = null
        interstitial.load(
            object : BuzzAdLoadListener {
                override fun onAdLoaded() {
                    // Unit marks success, so the cast below yields null. Null therefore means
                    // loaded, and a BuzzAdError means the load failed.
                    result = Unit
                    // show is called inside the load callback, so the activity start is queued
                    // before the wait ends.
                    interstitial.show()
                }

                override fun onAdLoadFailed(error: BuzzAdError) {
                    result = error
                }
            },
        )
        BenefitTestSdk.awaitUntil { result != null }
        return result as? BuzzAdError
    }

    @Test
    fun bottomSheetOpensWithTheFeedUnitsAds() {
        BenefitTestSdk.login("user-interstitial")
        BenefitTestSdk.addAd(BenefitTestSdk.FEED_UNIT_ID, "Sheet ad", reward = 3)

        assertNull(loadAndShow())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BuzzInterstitialBottomSheet::class.java.name, started.component!!.className)

        // visible() attaches the window. The RecyclerView is then measured and laid out at
        // 1080x1920 by hand so that it creates item views, which awaitUntil waits for.
        val sheet = Robolectric.buildActivity(BuzzInterstitialBottomSheet::class.java, started).setup().visible().get()
        val pager = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        BenefitTestSdk.awaitUntil { pager.childCount > 0 }
        assertEquals(firstTitle(), pager.getChildAt(0).findViewById<TextView>(R.id.ad_title_text).text.toString())
    }

    /** The title of the unit's first campaign, the one a dialog shows. */
    private fun firstTitle(): String =
        BenefitEndpoints.ads[BenefitTestSdk.FEED_UNIT_ID]!![0].getAsJsonObject("creative").get("title").asString

    private fun openDialog(): org.robolectric.android.controller.ActivityController<BuzzInterstitialDialog> {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BuzzInterstitialDialog::class.java.name, started.component!!.className)
        // Returns the controller rather than the activity, so a caller can drive its lifecycle, as
        // the close test does with destroy.
        return Robolectric.buildActivity(BuzzInterstitialDialog::class.java, started).setup()
    }

    @Test
    fun dialogShowsTheAdAndItsCloseButtonEndsIt() {
        BenefitTestSdk.login("user-dialog")
        BenefitTestSdk.addAd(BenefitTestSdk.FEED_UNIT_ID, "Dialog ad", reward = 2)
        val interstitial = BuzzInterstitial.Builder(app).buildDialog()!!
        var closed = false
        interstitial.setInterstitialListener(
            object : BuzzInterstitialListener {
                override fun onAdClosed() {
                    closed = true
                }
            },
        )
        assertNull(loadAndShow(interstitial))
        val controller = openDialog()
        val dialog = controller.get()
        // The dialog fills its views asynchronously, so the test waits for the title text.
        BenefitTestSdk.awaitUntil { dialog.findViewById<TextView>(R.id.adTitleText).text.toString() == firstTitle() }

        // Close finishes the activity at once. closed is only checked after destroy, so the
        // listener may fire at finish or at destroy.
        dialog.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(dialog.isFinishing)
        controller.destroy()
        assertTrue(closed)
    }

    @Test
    fun toFeedLinkOpensTheBenefitHub() {
        BenefitTestSdk.login("user-to-feed")
        BenefitTestSdk.addAd(BenefitTestSdk.FEED_UNIT_ID, "Link ad", reward = 2)
        assertNull(loadAndShow(BuzzInterstitial.Builder(app).buildDialog()!!))
        val dialog = openDialog().get()

        // The link container starts the hub with an entry point of type INTERSTITIAL.
        dialog.findViewById<View>(R.id.linkViewContainer).performClick()
        val hub = shadowOf(app).nextStartedActivity
        assertEquals(BuzzBenefitHubActivity::class.java.name, hub.component!!.className)
        val entryPoint = hub.getParcelableExtra<EntryPoint>(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT)!!
        assertEquals(EntryPoint.Type.INTERSTITIAL, entryPoint.type)
    }
}
