/*
 * Robolectric tests that open BenefitHubActivity and drive it against the endpoint objects in
 * stub.server, whose shared maps and sets each test seeds under a unit id of its own. A test signs
 * in a distinct user with consent, adds ads with BenefitTestSdk.addAd, opens the hub with openHub,
 * and then polls with awaitUntil. It polls either the fragment view model's BenefitHubState
 * through stateOf or the texts found in the view tree. Seeding has to happen before openHub,
 * because setup() starts the first load. Timing-sensitive checks either advance the main looper
 * clock or switch RxJava's io scheduler to a trampoline.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.skt.logii.AppRunner
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.BuzzBenefit
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ErrorViewHolder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import stub.server.BenefitEndpoints
import stub.server.FeedEndpoints
import stub.server.SdkEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitHubActivityTest {
    /**
     * A getter rather than a stored field, so each access reads the application Robolectric
     * created for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startedAndOnline() {
        // ZenvitecSdk.initialize starts the booster beside the benefit SDK; the hub shows its banner.
        BuzzBooster.init(app, BuzzBoosterConfig(BenefitTestSdk.APP_ID, null))
        AppRunner.online()
    }

    /** The hub as its activity starts it: the FeedConfig extra its fragment reads. */
    private fun openHub(unitId: String, deeplink: Uri? = null): BenefitHubActivity {
        // All three extras are put even when deeplink is null; setup() drives the activity to
        // resumed, so the fragment is attached and loading before the method returns.
        val intent = Intent(app, BenefitHubActivity::class.java)
            .putExtra(BenefitHubFragment.EXTRA_FEED_CONFIG, FeedConfig(unitId))
            .putExtra(BenefitHubFragment.EXTRA_ENTRY_POINT, EntryPoint(EntryPoint.Type.FEED))
            .putExtra(BenefitHubFragment.EXTRA_DEEPLINK, deeplink)
        return Robolectric.buildActivity(BenefitHubActivity::class.java, intent).setup().get()
    }

    /**
     * Collects every TextView's text depth-first in child order, and other leaf views add nothing.
     * Only attached views are seen, so for a RecyclerView this covers bound rows only, not items
     * scrolled off screen.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun hubListsTheUnitsAds() {
        signedInWithConsent("hub-native")
        BenefitTestSdk.addAd("3101", "Hub ad one", reward = 3)
        BenefitTestSdk.addAd("3101", "Hub ad two", reward = 4)
        val hub = openHub("3101")
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // containsAll ignores order and any other rows, so this passes as soon as both titles are
        // bound.
        BenefitTestSdk.awaitUntil { texts(list).containsAll(listOf("Hub ad one", "Hub ad two")) }
    }

    private fun stateOf(hub: BenefitHubActivity): BenefitHubState? {
        // single() throws if the activity holds no BenefitHubFragment or more than one.
        val fragment = hub.supportFragmentManager.fragments.filterIsInstance<BenefitHubFragment>().single()
        // With the fragment as store owner, ViewModelProvider returns the instance the fragment
        // already uses, so this is the state the screen renders; value is null until the first
        // post.
        return ViewModelProvider(fragment)[BenefitHubFragmentViewModel::class.java].state.value
    }

    private fun signedInWithConsent(userId: String) {
        BenefitTestSdk.login(userId)
        // runBlocking waits for the suspend grant, and getOrThrow turns a failed grant into an
        // exception at the start of the test.
        runBlocking { BuzzBenefit.privacyPolicyManager.grantConsent().getOrThrow() }
    }

    @Test
    fun unitWithNoAdToFillShowsTheErrorRow() {
        signedInWithConsent("hub-empty")
        // No ad was added for 3102, so the load has nothing to fill and the expected error type is
        // EMPTY_RESPONSE.
        val hub = openHub("3102")
        BenefitTestSdk.awaitUntil { stateOf(hub) is BenefitHubState.CampaignError }
        val error = stateOf(hub) as BenefitHubState.CampaignError
        assertEquals(AdError.AdErrorType.EMPTY_RESPONSE, error.adError.adErrorType)
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // The state can change before the list is bound, so the first row is awaited separately
        // before its view holder is checked.
        BenefitTestSdk.awaitUntil { list.childCount > 0 }
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is ErrorViewHolder)
    }

    @Test
    fun failedLoadShowsTheServerErrorPage() {
        signedInWithConsent("hub-failing")
        // The unit is marked in failingUnits before the hub opens, so even the first load sees it.
        BenefitEndpoints.failingUnits.add("3103")
        val hub = openHub("3103")
        BenefitTestSdk.awaitUntil { stateOf(hub) is BenefitHubState.ServerError }
        // A ServerError shows the full-screen error view rather than a row in the list.
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.fullscreenErrorView).visibility)
    }

    @Test
    fun visitRewardIsGivenOnceAndNotShownAgain() {
        signedInWithConsent("hub-visit")
        BenefitTestSdk.addAd("3104", "Visit ad", reward = 1)
        val first = openHub("3104")
        BenefitTestSdk.awaitUntil { stateOf(first) is BenefitHubState.ShowBaseRewardPopup }
        // The popup text is FEED_BASE_REWARD followed by P: a reward of 10 would read 10P. It is
        // searched in the whole decor view, not only the list.
        assertTrue(texts(first.window.decorView).contains("${FeedEndpoints.FEED_BASE_REWARD}P"))

        // The second visit asks again (on a trampoline, so the answer is in once the list shows).
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The io handler is global to RxJava, so the finally resets it to the default even when an
        // assertion fails, keeping later tests off the trampoline.
        try {
            val second = openHub("3104")
            val list = second.findViewById<RecyclerView>(R.id.recyclerView)
            BenefitTestSdk.awaitUntil { texts(list).contains("Visit ad") }
            assertTrue(stateOf(second) !is BenefitHubState.ShowBaseRewardPopup)
            // The second visit must neither reach ShowBaseRewardPopup nor render the reward text
            // anywhere in the activity window.
            assertFalse(texts(second.window.decorView).contains("${FeedEndpoints.FEED_BASE_REWARD}P"))
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one exactly. A
     * TextView that does not match is not a ViewGroup, so it yields null, and firstNotNullOfOrNull
     * stops at the first child subtree that matches.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun clickOnAnAdRowRequestsItsReward() {
        signedInWithConsent("hub-click")
        // addAd returns the ad's id, which later forms the reward key.
        val id = BenefitTestSdk.addAd("3105", "Click ad", reward = 5)
        val hub = openHub("3105")
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        BenefitTestSdk.awaitUntil { viewWithText(list, "Click ad") != null }

        // performClick runs only the title view's own click handling and does not bubble to the
        // row, so the click has to be wired on that view or inside it.
        viewWithText(list, "Click ad")!!.performClick()
        // Reward requests are recorded as userId/adId, here hub-click followed by the returned id.
        BenefitTestSdk.awaitUntil { BenefitEndpoints.rewards.contains("hub-click/$id") }
    }

    @Test
    fun filterSwitchesTheList() {
        signedInWithConsent("hub-filter")
        // Two filters: All with no data, and Cpa, whose data restricts
        // ad_query_params.revenue_types to cpa.
        FeedEndpoints.feedFilters["3106"] =
            "[{\"name\":\"All\"},{\"name\":\"Cpa\",\"data\":{\"ad_query_params\":{\"revenue_types\":[\"cpa\"]}}}]"
        BenefitTestSdk.addAd("3106", "Visit ad", reward = 1)
        BenefitTestSdk.addAd("3106", "Install ad", reward = 9, revenueType = "cpa")
        val hub = openHub("3106")
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // The default view lists both ads before any filter is chosen.
        BenefitTestSdk.awaitUntil { texts(list).containsAll(listOf("Visit ad", "Install ad")) }

        val filters = hub.findViewById<RecyclerView>(R.id.filterListView)
        BenefitTestSdk.awaitUntil { viewWithText(filters, "Cpa") != null }
        viewWithText(filters, "Cpa")!!.performClick()
        // Both checks run in one poll, so the wait ends only once Install ad is shown and Visit ad
        // is gone at the same moment.
        BenefitTestSdk.awaitUntil { texts(list).contains("Install ad") && !texts(list).contains("Visit ad") }
    }

    @Test
    fun feedDeeplinkWithABareKeyStillSelectsItsFilter() {
        signedInWithConsent("hub-deeplink")
        FeedEndpoints.feedFilters["3191"] =
            "[{\"name\":\"All\"},{\"name\":\"Cpa\",\"data\":{\"ad_query_params\":{\"revenue_types\":[\"cpa\"]}}}]"
        BenefitTestSdk.addAd("3191", "Visit ad", reward = 1)
        BenefitTestSdk.addAd("3191", "Install ad", reward = 9, revenueType = "cpa")
        // The query has a bare ref key with no value ahead of filter_name=Cpa; the hub must still
        // read filter_name, leaving only the cpa ad.
        val hub = openHub("3191", Uri.parse("zenvitecsdk://sdk/benefithub/feed?ref&filter_name=Cpa"))
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        awaitAsTimePasses { texts(list).contains("Install ad") && !texts(list).contains("Visit ad") }
    }

    /** Waits as the clock runs on (the visit reward's popup closes after a delay). */
    private fun awaitAsTimePasses(condition: () -> Boolean) = BenefitTestSdk.awaitUntil {
        // Each poll moves the main looper clock on by 100 ms and runs whatever falls due before
        // checking. A 3000 ms delay therefore passes after about 30 polls.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        condition()
    }

    @Test
    fun scrollingToTheListEndLoadsMoreOnALaterVisit() {
        signedInWithConsent("hub-more")
        // Eight ads, titled Ad 0 to Ad 7, all for unit 3107.
        repeat(8) { BenefitTestSdk.addAd("3107", "Ad $it", reward = 1) }
        val first = openHub("3107")
        // The first visit is used up here so that the visit reward is already given when the
        // second hub opens.
        awaitAsTimePasses { stateOf(first) is BenefitHubState.Idle }

        // The visit reward was given: this visit has none to show.
        val hub = openHub("3107")
        awaitAsTimePasses { stateOf(hub) is BenefitHubState.Idle }
        // This ad is added after the second visit's list has loaded, so it can only appear through
        // a further load.
        BenefitTestSdk.addAd("3107", "Later ad", reward = 1)
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // rows is the adapter's full count, which may include non-ad rows; the wait expects
        // exactly one more row.
        val rows = list.adapter!!.itemCount
        list.smoothScrollToPosition(rows - 1)
        awaitAsTimePasses { list.adapter!!.itemCount == rows + 1 }
    }

    @Test
    fun bottomBannerRequestsThePlacementTheConfigNames() {
        signedInWithConsent("hub-banner")
        SdkEndpoints.configs[BenefitTestSdk.APP_ID] =
            mapOf("buzzad_feed_bottom_banner_enabled" to "true", "buzzad_feed_bottom_banner_placement_id" to "native-hub-bottom")
        try {
            val banner = openHub("3108").findViewById<BuzzBannerViewWrapper>(R.id.buzzBannerViewWrapper)
            // The ad network's stand-in answers each request of the banner with "no fill" for its placement.
            var failedRequest: String? = null
            val listener = object : BuzzBannerViewListener {
                override fun onClicked() = Unit

                override fun onFailed(adError: com.zenvitec.buzzsdkmediator.buzzbanner.AdError) {
                    failedRequest = adError.errorMessage
                }

                override fun onLoaded() = Unit
            }
            // The listener is set again on every poll, so a failure reported after any poll is
            // caught; the loop ends once onFailed has stored a message.
            BenefitTestSdk.awaitUntil { banner.setBuzzBannerViewListener(listener); failedRequest != null }
            // The failure message must end with a space and the configured placement id; the
            // message itself serves as the assertion's text.
            assertTrue(failedRequest!!, failedRequest!!.endsWith(" native-hub-bottom"))
        } finally {
            SdkEndpoints.configs.remove(BenefitTestSdk.APP_ID)
        }
    }
}
