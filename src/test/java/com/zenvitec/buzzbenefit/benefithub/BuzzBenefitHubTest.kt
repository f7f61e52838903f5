/*
 * Robolectric tests of the benefit hub screen. They cover opening it through show or a deep link,
 * the JavaScript bridge that answers postMessage calls, the bottom banner, and the interstitial ad
 * action. Before each test a user is signed in and AppRunner.online() is called. Once for the
 * class, the bottom-banner placement is set in the app's remote configs. open builds the activity
 * the SDK started and waits until the web-view container holds the expected number of tabs. Tests
 * then read each shadow WebView's last loaded URL and last evaluated JavaScript to see what the
 * page was sent.
 */
package com.zenvitec.buzzbenefit.benefithub

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.skt.logii.AppRunner
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.feed.BuzzBenefitHubDeepLinkActivity
import com.zenvitec.buzzad.benefit.feed.interstitial.ZenrovelInterstitialActivity
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbanner.interstitial.BuzzBannerInterstitialAdLoader
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import stub.server.SdkEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzBenefitHubTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signInOnline() {
        BenefitTestSdk.login("hub-user")
        AppRunner.online()
    }

    /** Starts the hub screen the SDK asked for and waits for its web tabs. */
    private fun open(started: Intent, tabs: Int = 1): Pair<BuzzBenefitHubActivity, ViewGroup> {
        // Fails early if the SDK started an activity other than the hub.
        assertEquals(BuzzBenefitHubActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(BuzzBenefitHubActivity::class.java, started).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.webViewContainer)
        // Tabs are added asynchronously. tabs defaults to 1, the first page.
        BenefitTestSdk.awaitUntil { container.childCount == tabs }
        return activity to container
    }

    /**
     * The shadow records the last URL the WebView loaded; the cast throws if the child is not a
     * WebView.
     */
    private fun urlOf(tab: android.view.View) = shadowOf(tab as WebView).lastLoadedUrl

    @Test
    fun showOpensTheWebPageOfItsRoute() {
        // The route "mission" becomes the path segment after the app id, followed by the p
        // parameter, and isFirstPage=true marks this as the root tab.
        BuzzBenefitHub.show(app, BuzzBenefitHubConfig.Builder().routePath("mission").build())
        val (_, container) = open(shadowOf(app).nextStartedActivity)
        val url = urlOf(container.getChildAt(0))
        assertTrue(url, url.contains("/pointhub.service.example/benefit/${BenefitTestSdk.APP_ID}/mission?p="))
        assertTrue(url, url.contains("isFirstPage=true"))
    }

    @Test
    fun deepLinkOpensTheHubOnItsPage() {
        val link = Uri.parse("zenvitecsdk://sdk/benefithub/lucky_box")
        // The deep-link activity only forwards: it finishes itself and starts the hub with an
        // entry point of type DEEPLINK.
        val deepLink = Robolectric.buildActivity(BuzzBenefitHubDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertTrue(deepLink.isFinishing)
        val started = shadowOf(deepLink).nextStartedActivity
        // The untyped getParcelableExtra overload is deprecated from API 33, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val entryPoint = started.getParcelableExtra<EntryPoint>(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT)!!
        assertEquals(EntryPoint.Type.DEEPLINK, entryPoint.type)
        val (_, container) = open(started)
        // The link's lucky_box segment is loaded as the page path lucky-box, with the underscore
        // turned into a hyphen.
        assertTrue(urlOf(container.getChildAt(0)).contains("/${BenefitTestSdk.APP_ID}/lucky-box?"))
    }

    @Test
    fun bridgeAnswersEachPostMessage() {
        BuzzBenefitHub.show(app)
        val (activity, container) = open(shadowOf(app).nextStartedActivity)
        val hub = activity.supportFragmentManager.fragments.filterIsInstance<BuzzBenefitHubFragment>().single()

        // openNewTab adds a second WebView for the given URL, marked isFirstPage=true. The reply
        // for requestId 7 is evaluated in that new tab.
        hub.postMessage("""{"name":"openNewTab","requestId":"7","data":"https://pointhub.service.example/benefit/page"}""")
        BenefitTestSdk.awaitUntil { container.childCount == 2 }
        val newTab = shadowOf(container.getChildAt(1) as WebView)
        assertTrue(newTab.lastLoadedUrl.startsWith("https://pointhub.service.example/benefit/page?isFirstPage=true"))
        BenefitTestSdk.awaitUntil { newTab.lastEvaluatedJavascript != null }
        // The reply's quotes arrive escaped, so the JSON is passed inside a JavaScript string
        // literal.
        assertTrue(newTab.lastEvaluatedJavascript, newTab.lastEvaluatedJavascript.contains("""\"requestId\":\"7\""""))

        // An unknown name still gets a reply, carrying the error "Unknown name", evaluated in the
        // newest tab.
        hub.postMessage("""{"name":"noSuchAction","requestId":"8"}""")
        BenefitTestSdk.awaitUntil { newTab.lastEvaluatedJavascript.contains("""\"error\":\"Unknown name\"""") }
    }

    private fun hubOf(activity: BuzzBenefitHubActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BuzzBenefitHubFragment>().single()

    @Test
    fun aNewTabOpensOnlyAWebPage() {
        BuzzBenefitHub.show(app)
        val (activity, container) = open(shadowOf(app).nextStartedActivity)
        val tab = shadowOf(container.getChildAt(0) as WebView)

        // A file: URL is refused: the reply for request 9 carries error 1000 in the existing tab,
        // and no tab is added.
        hubOf(activity).postMessage("""{"name":"openNewTab","requestId":"9","data":"file:///sdcard/page.html"}""")
        BenefitTestSdk.awaitUntil { tab.lastEvaluatedJavascript?.contains("""\"requestId\":\"9\"""") == true }
        assertTrue(tab.lastEvaluatedJavascript, tab.lastEvaluatedJavascript.contains("""\"error\":\"1000\""""))
        assertEquals(1, container.childCount)
    }

    @Test
    fun hubShowsTheBannerTheConfigNamesAndThePageHidesIt() {
        BuzzBenefitHub.show(app)
        val (activity, container) = open(shadowOf(app).nextStartedActivity)
        val banner = activity.findViewById<BuzzBannerViewWrapper>(R.id.buzzBannerViewWrapper)
        // The ad network's stand-in answers each request of the banner with "no fill" for its placement.
        var failedRequest: String? = null
        val listener = object : BuzzBannerViewListener {
            override fun onClicked() = Unit

            override fun onFailed(adError: AdError) {
                failedRequest = adError.errorMessage
            }

            override fun onLoaded() = Unit
        }
        // The listener is set inside the polled condition, so it is registered again on every pass
        // until a failure has been reported.
        BenefitTestSdk.awaitUntil { banner.setBuzzBannerViewListener(listener); failedRequest != null }
        // The failure message ends with the placement set in bottomBanner, which shows that the
        // banner requested the configured placement.
        assertTrue(failedRequest!!, failedRequest!!.endsWith(" $BOTTOM_BANNER_PLACEMENT"))
        // A failed load still leaves the banner visible; only the page's toggle hides it.
        assertEquals(View.VISIBLE, banner.visibility)

        // toggleBuzzBanner with false hides the banner, and the page is told so by evaluating
        // BuzzBanner.isVisible=false.
        hubOf(activity).postMessage("""{"name":"toggleBuzzBanner","requestId":"5","data":false}""")
        val tab = shadowOf(container.getChildAt(0) as WebView)
        BenefitTestSdk.awaitUntil { tab.lastEvaluatedJavascript?.contains("BuzzBanner.isVisible=false") == true }
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun interstitialActionTriesThePlacementsInOrderAndAnswersThePage() {
        BuzzBenefitHub.show(app)
        val (activity, container) = open(shadowOf(app).nextStartedActivity)
        // The placements are listed out of order. The hub sorts them by their order field, so
        // "first" (order 1) comes before "second" (order 2) in the extra.
        hubOf(activity).postMessage(
            """{"name":"openZenrovelInterstitialAd","requestId":"6","data":{"interstitial_ads":""" +
                """[{"placement_id":"second","order":2},{"placement_id":"first","order":1}]}}""",
        )
        var started: ShadowActivity.IntentForResult? = null
        // The assignment inside the condition keeps the result-expecting start once the hub has
        // issued it.
        BenefitTestSdk.awaitUntil { started = shadowOf(activity).nextStartedActivityForResult; started != null }
        val intent = started!!.intent
        assertEquals(listOf("first", "second"), intent.getStringArrayListExtra(ZenrovelInterstitialActivity.EXTRA_ORDERED_PLACEMENT_ID_LIST))

        // No placement fills (the test has the ad network's stand-in answer no fill), so the screen ends
        // with isCompleted=false.
        BuzzBannerInterstitialAdLoader.unfilled += listOf("first", "second")
        val interstitial = Robolectric.buildActivity(ZenrovelInterstitialActivity::class.java, intent).setup().get()
        // The default of true in getBooleanExtra means the assertion also fails if isCompleted is
        // missing from the result.
        BenefitTestSdk.awaitUntil { interstitial.isFinishing }
        val result = shadowOf(interstitial)
        assertEquals(false, result.resultIntent.getBooleanExtra("isCompleted", true))
        // Robolectric does not route the result back by itself; receiveResult delivers it to the
        // hub through onActivityResult.
        shadowOf(activity).receiveResult(intent, result.resultCode, result.resultIntent)

        val tab = shadowOf(container.getChildAt(0) as WebView)
        BenefitTestSdk.awaitUntil { tab.lastEvaluatedJavascript?.contains("""\"requestId\":\"6\"""") == true }
        // An interstitial that did not complete answers request 6 with an error field.
        assertTrue(tab.lastEvaluatedJavascript, tab.lastEvaluatedJavascript.contains("""\"error\":"""))
    }

    companion object {
        /**
         * Suffix that the banner's failure message is expected to end with.
         */
        private const val BOTTOM_BANNER_PLACEMENT = "hub-bottom-banner"

        /** The app's remote configs name the hub's bottom banner before the first login reads them. */
        @BeforeClass
        @JvmStatic
        fun bottomBanner() {
            // Keyed by APP_ID, the id the SDK is initialised with, so the configs the SDK fetches
            // contain this placement.
            SdkEndpoints.configs[BenefitTestSdk.APP_ID] = mapOf("buzzad_feed_bottom_banner_placement_id" to BOTTOM_BANNER_PLACEMENT)
        }
    }
}
