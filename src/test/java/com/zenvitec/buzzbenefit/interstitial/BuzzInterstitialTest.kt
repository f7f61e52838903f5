package com.zenvitec.buzzbenefit.interstitial

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.BuzzInterstitialBottomSheet
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.BuzzAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzInterstitialTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** As ParcelAdapter does: build the bottom sheet, load it, show it once loaded. */
    private fun loadAndShow(): BuzzAdError? {
        val interstitial = BuzzInterstitial.Builder(app).buildBottomSheet()!!
        var result: Any? = null
        interstitial.load(
            object : BuzzAdLoadListener {
                override fun onAdLoaded() {
                    result = Unit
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

        val sheet = Robolectric.buildActivity(BuzzInterstitialBottomSheet::class.java, started).setup().visible().get()
        val pager = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        BenefitTestSdk.awaitUntil { pager.childCount > 0 }
        assertEquals("Sheet ad", pager.getChildAt(0).findViewById<TextView>(R.id.ad_title_text).text.toString())
    }
}
