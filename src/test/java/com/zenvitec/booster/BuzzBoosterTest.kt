/*
 * Runs the booster SDK end to end under Robolectric against a local HTTP server whose endpoints
 * the tests fill with users, points, campaigns, gifticons, banners, popups, referral codes and
 * config. A single TestScheduler replaces the io and computation schedulers. Network and database
 * work therefore runs on the test thread only when settle or waitFor trigger it, interleaved with
 * the main looper. Each test sets a user, seeds the server, opens an activity or fragment, and
 * polls views or the server's records until the expected state appears. tearDown logs out and
 * drains pending work before resetting the Rx hooks and stopping the server.
 */
package com.zenvitec.booster

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterJavaScriptInterface
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import java.time.Duration
import kotlin.concurrent.thread
import java.util.concurrent.TimeUnit
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import stub.server.BoosterEndpoints
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzBoosterTest {
    /**
     * A new server for each test; tests use it for its URL and for extra routes.
     */
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /** Stands in for the io and computation threads: their work runs on this thread, in order, when [settle] asks. */
    private val io = TestScheduler()

    @Before
    fun setUp() {
        // Set before init, so any io or computation scheduler the SDK takes during init is already
        // the test one.
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setComputationSchedulerHandler { io }
        server = StubServer.start(0)
        BuzzBooster.init(context, BuzzBoosterConfig("booster-app"))
    }

    @After
    fun tearDown() {
        // Logout also runs through the scheduler, so settle drains it before the hooks are reset;
        // otherwise its work could run on real threads after the reset.
        BuzzBooster.setUser(null)
        settle()
        RxJavaPlugins.reset()
        server.stop()
    }

    /** Runs the io work, then the main looper (its frames too), until neither has anything left to do. */
    private fun settle() {
        // Twenty rounds, each running io work and then 20 ms of the main looper, let a chain of
        // hops between the two finish. Anything needing more rounds, or a thread of its own, needs
        // waitFor.
        repeat(20) {
            io.triggerActions()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The io work is run here; only a list's diff runs on a thread of its own, hence the bound in time. */
    private fun waitFor(condition: () -> Boolean) {
        // The loop is bounded at 30 s and sleeps 10 ms between settles, giving a diff thread time
        // to post its result back to the looper.
        val end = System.currentTimeMillis() + 30_000
        settle()
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            settle()
        }
        // Asserts even after the time runs out, so a condition that never turns true fails the
        // test.
        assertTrue(condition())
    }

    @Test
    fun pointHistoryScreenOpenedByNavigatorShowsTheServersPoints() {
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        BoosterEndpoints.grant("user-1", 250, "Attendance")
        // The lambda answers the navigator's key lookups: only "destination" has a value,
        // pointRedemptionHistory. The !! fails the test if the navigator maps it to no intent.
        val intent = ActivityNavigator(context).getTargetIntent { if (it == "destination") "pointRedemptionHistory" else null }!!
        assertEquals(PointRedemptionHistoryActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java, intent).setup().get()
        val amount = activity.findViewById<TextView>(R.id.pointAmountTextView)
        // The granted 250 only appears after the fetch has run through settle, so the test polls
        // for it.
        waitFor { amount.text.toString() == "250" }
    }

    @Test
    fun loginSendsThePushTokenAndLogoutDeletesIt() {
        BuzzBooster.setUser(BuzzBoosterUser("user-2"))
        // blockingFirst reads the current login state without any settling.
        assertTrue(BuzzBooster.isUserLoggedIn().blockingFirst())
        // The handler subscribes to its token stream on an io thread, after this token is set.
        BuzzBooster.getInstance().setPushToken("push-1")
        // Registration goes through the scheduler, so the test polls the server's per-user token
        // record.
        waitFor { BoosterEndpoints.pushTokens["user-2"]?.contains("push-1") == true }

        BuzzBooster.setUser(null)
        assertFalse(BuzzBooster.isUserLoggedIn().blockingFirst())
        // After logout the server must have no entry for the user at all, not just an empty one.
        waitFor { !BoosterEndpoints.pushTokens.containsKey("user-2") }
    }

    @Test
    fun withNoUserHomeShowsTheLoginNeededScreen() {
        // A bare activity is enough as host; the test only reads what it starts.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BuzzBooster.getInstance().showHome(host)
        // This test sets no user, and the previous tearDown logged out, so home leads to the error
        // screen.
        assertEquals(ErrorActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCampaignTheServerDoesNotKnowShowsTheErrorView() {
        BuzzBooster.setUser(BuzzBoosterUser("user-3"))
        // The server knows no campaign by this id, so the fetch fails and the error view becomes
        // visible.
        val intent = CampaignActivity.makeStartActivityIntent(context, "no-such-campaign")
        val activity = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()
        val error = activity.findViewById<View>(R.id.errorView)
        waitFor { error.visibility == View.VISIBLE }
    }

    @Test
    fun anExpiredTokenIsRefusedAndNoPointIsShown() {
        BuzzBooster.setUser(BuzzBoosterUser("user-4"))
        // Set after the user, so the token the server refuses is the one in use; the point layout
        // is then hidden.
        BuzzBooster.setAuthorizationToken("expired-token")
        BoosterEndpoints.grant("user-4", 70, "Attendance")
        val activity = Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup().get()
        val pointLayout = activity.findViewById<View>(R.id.pointLayout)
        waitFor { pointLayout.visibility == View.GONE }
        // The granted 70 must never reach the amount view, even though the layout was hidden.
        assertFalse(activity.findViewById<TextView>(R.id.pointAmountTextView).text.toString() == "70")
    }

    @Test
    fun gifticonListShowsTheServersGifticonsAndATapOnAnIdleOneDownloadsIt() {
        BuzzBooster.setUser(BuzzBoosterUser("user-5"))
        // The server keeps this object itself, so a download changes its state in place and the
        // test reads the result from it.
        val coffee = JsonObject().apply {
            addProperty("id", "g1"); addProperty("tag_text", "new"); addProperty("title", "Coffee")
            addProperty("date", "2030-01-31T00:00:00"); addProperty("state", "idle")
        }
        BoosterEndpoints.gifticons["user-5"] = CopyOnWriteArrayList(listOf(coffee))
        val activity = Robolectric.buildActivity(GifticonListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.gifticonRecyclerView)
        waitFor { list.childCount == 1 }
        assertEquals("Coffee", list.getChildAt(0).findViewById<TextView>(R.id.titleTextView).text.toString())

        // A tap on an idle row asks the server to download the gifticon; once the list is
        // refreshed, the row's icon text becomes the show string.
        list.getChildAt(0).performClick()
        waitFor { coffee.get("state").asString == "downloaded" }
        val shown = activity.getString(R.string.bst_gifticon_show)
        waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.iconTextView)?.text.toString() == shown }
    }

    @Test
    fun bannerFragmentShowsTheServersBanners() {
        BuzzBooster.setUser(BuzzBoosterUser("user-6"))
        // The key joins the app id and the placement; this list holds one banner for campaign c1.
        BoosterEndpoints.entryPoints["booster-app/banner"] = JsonParser.parseString(
            "[{\"campaign_id\":\"c1\",\"sub_title\":\"Daily\",\"first_title\":\"Check in\",\"second_title\":\"today\"," +
                "\"image_url\":\"\",\"background_color\":\"#FFFFFF\"}]",
        ).asJsonArray
        var loaded = false
        // onSuccess marks that the load finished, apart from whether any rows are drawn yet.
        val fragment = BuzzBooster.getBannerFragment(object : BannerFragmentListener {
            override fun onLoading() = Unit
            override fun onSuccess() { loaded = true }
            override fun onError() = Unit
        })!!
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.bannerRecyclerView)
        // Both conditions are needed, because the list's diff runs on its own thread and rows can
        // appear after onSuccess.
        waitFor { loaded && list.childCount > 0 }
        assertEquals("Check in", list.getChildAt(0).findViewById<TextView>(R.id.bannerTitleFirstText).text.toString())
    }

    @Test
    fun aConfigWithoutTheSdkSwitchKeepsTheSdkOnAndShowsBanners() {
        // This is the server's live config object, so removing keys changes what the next config
        // fetch returns.
        val config = BoosterEndpoints.config("booster-app")
        config.remove("sdk_enable")
        config.remove("auto_swipe_interval")
        try {
            // Reruns the whole banner test with both keys missing; banners still showing means the
            // SDK stays on when the switch is absent.
            bannerFragmentShowsTheServersBanners()
        } finally {
            // Restored in finally, so the keys come back whether or not the inner test passed.
            config.addProperty("sdk_enable", true)
            config.addProperty("auto_swipe_interval", 3000)
        }
    }

    @Test
    fun bannersThatComeAfterAnEmptyLoadAreShown() {
        BuzzBooster.setUser(BuzzBoosterUser("user-21"))
        // An empty banner list is reported through onError, which the test waits for before
        // changing the data.
        BoosterEndpoints.entryPoints["booster-app/banner"] = JsonParser.parseString("[]").asJsonArray
        var errors = 0
        var loaded = false
        val fragment = BuzzBooster.getBannerFragment(object : BannerFragmentListener {
            override fun onLoading() = Unit
            override fun onSuccess() { loaded = true }
            override fun onError() { errors++ }
        })!!
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { errors > 0 }

        BoosterEndpoints.entryPoints["booster-app/banner"] = JsonParser.parseString(
            "[{\"campaign_id\":\"c1\",\"sub_title\":\"Daily\",\"first_title\":\"Check in\",\"second_title\":\"today\"," +
                "\"image_url\":\"\",\"background_color\":\"#FFFFFF\"}]",
        ).asJsonArray
        // reload fetches the non-empty list; the fragment's root view must be visible once it
        // loads.
        fragment.reload()
        waitFor { loaded }
        assertEquals(View.VISIBLE, fragment.requireView().visibility)
    }

    @Test
    fun aPageMessageThatIsNotJsonIsIgnored() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The message is bare text, not a JSON object; nothing is started and no exception reaches
        // the test.
        BuzzBoosterJavaScriptInterface(host).postMessage("showHome")
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun showHomeOpensHomeWithTheServersPoints() {
        BuzzBooster.setUser(BuzzBoosterUser("user-7"))
        BoosterEndpoints.grant("user-7", 40, "Attendance")
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BuzzBooster.getInstance().showHome(host)
        // The intent the host was asked to start is then built into a real HomeActivity.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Points come from the server after settling, so the amount view is polled.
        waitFor { home.findViewById<TextView>(R.id.pointAmountTextView)?.text.toString() == "40" }
    }

    /** Seeds a campaign page on the stand-in: its kind and the kind's component (JSON). */
    private fun campaign(id: String, type: String, component: String) {
        BoosterEndpoints.campaigns[id] = JsonParser.parseString(
            "{\"id\":\"$id\",\"page\":{\"type\":\"$type\",\"toolbar\":{\"text\":\"$id\"},\"component\":$component}}",
        ).asJsonObject
    }

    /**
     * The default actionUrl is a path relative to the SDK's server, and a test may pass an
     * absolute URL instead. The method returns once the status shows Not yet, meaning the page and
     * its action button are in place.
     */
    private fun attendancePage(user: String, actionUrl: String = "sdk/booster-app/campaigns/attend-$user/action"): CampaignActivity {
        BuzzBooster.setUser(BuzzBoosterUser(user))
        campaign(
            "attend-$user", "attendance",
            "{\"action\":{\"text\":\"Check in\",\"statusMessage\":\"Not yet\",\"enable\":true," +
                "\"actionUrl\":\"$actionUrl\"}}",
        )
        val intent = CampaignActivity.makeStartActivityIntent(context, "attend-$user")
        val activity = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.actionStatusTextView)?.text.toString() == "Not yet" }
        return activity
    }

    @Test
    fun attendanceOnACampaignPageGrantsThePointsAndShowsTheServersAnswer() {
        val activity = attendancePage("user-8")
        activity.findViewById<View>(R.id.actionButton).performClick()
        // After the tap, the server answers with the status Done today and grants 10 points.
        waitFor { activity.findViewById<TextView>(R.id.actionStatusTextView)?.text.toString() == "Done today" }
        assertEquals(10, BoosterEndpoints.points["user-8"])
    }

    @Test
    fun anActionUrlOnAnotherHostGetsNeitherTheTokenNorTheDeviceHeaders() {
        val outside = CopyOnWriteArrayList<Map<String, String>>()
        // An extra route records the headers of any request under /outside/ and answers 404.
        server.route("/outside/") { outside.add(it.headers); StubServer.Reply.status(404) }
        val activity = attendancePage("user-22", server.url().replace("127.0.0.1", "localhost") + "/outside/action")
        activity.findViewById<View>(R.id.actionButton).performClick()
        waitFor { outside.isNotEmpty() }
        // The user id header still goes to the other host, but authorization and buzz-uuid do not.
        assertEquals("user-22", outside[0]["buid"])
        assertFalse(outside[0].toString(), outside[0].containsKey("authorization") || outside[0].containsKey("buzz-uuid"))
    }

    @Test
    fun anAttendanceTheServerRefusesShowsTheErrorView() {
        val activity = attendancePage("user-9")
        // Removing the campaign after the page is shown makes the action call fail on the server.
        BoosterEndpoints.campaigns.remove("attend-user-9")
        activity.findViewById<View>(R.id.actionButton).performClick()
        waitFor { activity.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals(null, BoosterEndpoints.points["user-9"])
    }

    @Test
    fun aResultPageIsShownAgainWhenTheUserComesBack() {
        BuzzBooster.setUser(BuzzBoosterUser("user-16"))
        campaign("result-16", "result", """{"imageUrl":"","label":"Done","name":"Check-in","body":"See you tomorrow"}""")
        val intent = CampaignActivity.makeStartActivityIntent(context, "result-16")
        // The controller is kept so the test can pause and resume the same activity.
        val controller = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup()
        val name = { controller.get().findViewById<TextView>(R.id.campaignName)?.text.toString() }
        waitFor { name() == "Check-in" }

        // Pausing and resuming must leave the result page showing the same name.
        controller.pause().resume()
        settle()
        assertEquals("Check-in", name())
    }

    @Test
    fun aPageOfAKindThisVersionDoesNotKnowAsksForOneUpdateAfterAReturn() {
        BuzzBooster.setUser(BuzzBoosterUser("user-18"))
        // A page type this version has no screen for.
        campaign("future-18", "some_future_kind", "{}")
        val intent = CampaignActivity.makeStartActivityIntent(context, "future-18")
        val controller = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup()
        val update = controller.get().getString(R.string.bst_go_update_message)
        fun updateButtons(): Int {
            val found = ArrayList<View>()
            // Counts the views anywhere in the window whose text matches the update message.
            controller.get().window.decorView.findViewsWithText(found, update, View.FIND_VIEWS_WITH_TEXT)
            return found.size
        }
        waitFor { updateButtons() == 1 }

        controller.pause().resume()
        settle()
        // After a return there is still exactly one update button, so resume does not add another.
        assertEquals(1, updateButtons())
    }

    @Test
    fun aModularPageIsShownAgainAfterAFailedAction() {
        BuzzBooster.setUser(BuzzBoosterUser("user-19"))
        val page = """{"components":[{"type":"action","text":"Join","statusMessage":"Open","enable":true,""" +
            """"actionUrl":"sdk/booster-app/campaigns/modular-19/action"}]}"""
        campaign("modular-19", "modular", page)
        val intent = CampaignActivity.makeStartActivityIntent(context, "modular-19")
        val controller = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup()
        val status = { controller.get().findViewById<TextView>(R.id.actionStatusTextView) }
        waitFor { status()?.text.toString() == "Open" }

        // Removing the campaign makes the action call fail, and the error view shows.
        BoosterEndpoints.campaigns.remove("modular-19")
        controller.get().findViewById<View>(R.id.actionButton).performClick()
        waitFor { controller.get().findViewById<View>(R.id.errorView).visibility == View.VISIBLE }

        // Re-seeding the page before pause and resume lets the page be fetched again, so the error
        // view hides and the action status shows.
        campaign("modular-19", "modular", page)
        controller.pause().resume()
        waitFor { controller.get().findViewById<View>(R.id.errorView).visibility == View.GONE }
        assertTrue(status()?.isShown == true)
    }

    @Test
    fun aPageEntryOnAModularPageOpensItsDestination() {
        BuzzBooster.setUser(BuzzBoosterUser("user-20"))
        campaign(
            "entry-20", "modular",
            """{"components":[{"type":"page_entry","label":"","title":"My gifticons","iconUrl":"","destination":"gifticon"}]}""",
        )
        val intent = CampaignActivity.makeStartActivityIntent(context, "entry-20")
        val activity = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.campaignNameTextView)?.text.toString() == "My gifticons" }

        activity.findViewById<View>(R.id.pageEntryView).performClick()
        assertEquals(GifticonListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAttendanceCalendarShowsEachMonthsOwnDates() {
        BuzzBooster.setUser(BuzzBoosterUser("user-17"))
        // Builds the JSON for one 2030 date.
        fun date(m: Int, d: Int) = """{"year":2030,"month":$m,"day":$d}"""
        campaign(
            "attend-v2", "attendance_v2",
            """{"action":{"text":"Check in","statusMessage":"","enable":true,"actionUrl":""},"notice":{"item":[]},""" +
                """"calendar":{"year":2030,"month":2,"startDate":${date(1, 15)},"today":${date(2, 10)},""" +
                """"firstHighlightedDate":[${date(1, 20)}],"secondHighlightedDate":[],"highlightIconUrl":"",""" +
                """"calendarDescription":{"leadingText":"Today","trailingText":"Attended"}}}""",
        )
        val intent = CampaignActivity.makeStartActivityIntent(context, "attend-v2")
        val activity = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()
        fun firstDateOfShownMonth(): String? {
            // Returns null until the calendar list has a laid-out child, which keeps waitFor
            // polling.
            val month = activity.findViewById<RecyclerView>(R.id.calendarRecyclerView)?.getChildAt(0) ?: return null
            // The grid's first seven cells are the day headers.
            return (month.findViewById<ViewGroup>(R.id.gridLayout).getChildAt(7) as ViewGroup).findViewById<TextView>(R.id.dayTextView).text.toString()
        }
        // Today's month, February 2030, starts on a Friday: its grid begins with Sunday 27 January.
        waitFor { firstDateOfShownMonth() == "27" }

        // Position 0 is the start date's month, January.
        activity.findViewById<RecyclerView>(R.id.calendarRecyclerView).scrollToPosition(0)
        settle()
        // January 2030 starts on a Tuesday: its grid begins with Sunday 30 December.
        assertEquals("30", firstDateOfShownMonth())
    }

    /** The referral screen as its navigator opens it, over the stand-in's referral campaign; "FRIEND" is owner's code. */
    private fun referralScreen(user: String): ReferralActivity {
        BuzzBooster.setUser(BuzzBoosterUser(user))
        campaign(
            "referral", "referral",
            """{"campaignInfo":{"firstTitle":"Invite","secondTitle":"","guideMessage":""},"campaignReferral":{"code":"MINE",""" +
                """"codeDescription":"","copyButtonGuideText":"","effectiveRegistrations":0,"navigateEnable":false,"referralMessage":""}}""",
        )
        BoosterEndpoints.referralCodes["FRIEND"] = "owner"
        // The navigator maps the destination referral to the referral screen's intent.
        val intent = ActivityNavigator(context).getTargetIntent { if (it == "destination") "referral" else null }!!
        // Settles after setup, so the screen's first fetch is done before the caller types a code.
        return Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Types the code, taps verify, then settles once; callers that expect a later reply poll
     * further.
     */
    private fun ReferralActivity.enterAndVerify(code: String) {
        findViewById<EditText>(R.id.referralCodeEditText).setText(code)
        findViewById<View>(R.id.verificationButton).performClick()
        settle()
    }

    @Test
    fun aVerifiedReferralCodeIsAuthorizedAndRewardsBothUsers() {
        val screen = referralScreen("user-10")
        screen.enterAndVerify("FRIEND")
        // A verified code turns the verify button's text into the success string.
        assertEquals(screen.getString(R.string.bst_referral_verify_success), screen.findViewById<TextView>(R.id.verificationButton).text.toString())
        // Read before completing, since owner may already hold points; the check then compares
        // only the gain.
        val ownerBefore = BoosterEndpoints.points["owner"] ?: 0

        screen.findViewById<View>(R.id.completeButton).performClick()
        // The user gets 100 points, and the code's owner gains 100 as well.
        waitFor { BoosterEndpoints.points["user-10"] == 100 }
        assertEquals(ownerBefore + 100, BoosterEndpoints.points["owner"])
        // A dialog follows the completed referral.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun aWrongReferralCodeShowsTheServersMessageAndIsNotVerified() {
        val screen = referralScreen("user-11")
        screen.enterAndVerify("NO-SUCH-CODE")
        // The server's message appears in a snackbar in the window's decor view.
        waitFor { screen.window.decorView.findViewById<TextView>(R.id.snackBarText)?.text.toString() == "Invalid code" }
        // The button keeps its unverified text, and completing then grants the user nothing.
        assertEquals(screen.getString(R.string.bst_referral_verify), screen.findViewById<TextView>(R.id.verificationButton).text.toString())
        screen.findViewById<View>(R.id.completeButton).performClick()
        settle()
        assertEquals(null, BoosterEndpoints.points["user-11"])
    }

    @Test
    fun anInAppMessageIsShownAndDontShowTodayKeepsItAwayForTheDay() {
        BuzzBooster.setUser(BuzzBoosterUser("user-12"))
        // One popup entry pointing at campaign c1.
        BoosterEndpoints.entryPoints["booster-app/popup"] =
            JsonParser.parseString("""[{"campaign_id":"c1","destination":"campaign","image_url":""}]""").asJsonArray
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The popup list is fetched through the scheduler, so settle runs before the started
        // activity is read.
        BuzzBooster.getInstance().showInAppMessage(host)
        settle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(InAppMessageActivity::class.java.name, intent.component!!.className)

        val popup = Robolectric.buildActivity(InAppMessageActivity::class.java, intent).setup().get()
        val list = popup.findViewById<RecyclerView>(R.id.imageRecyclerView)
        waitFor { list.childCount == 1 }
        // Don't show today finishes the popup at once.
        popup.findViewById<View>(R.id.skipTodayTextView).performClick()
        assertTrue(popup.isFinishing)
        // A second call on the same day starts nothing.
        BuzzBooster.getInstance().showInAppMessage(host)
        settle()
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun showPageOpensTheCampaignOfTheConfigsPageAndAnUnknownPageNothing() {
        BuzzBooster.setUser(BuzzBoosterUser("user-13"))
        // Adds a page to the server config's pages list; showPage looks up the id there and opens
        // its destination.
        BoosterEndpoints.config("booster-app").getAsJsonArray("pages").add(
            JsonParser.parseString("""{"id":"daily","destination_type":"campaign","destination":"attend-daily"}"""),
        )
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BuzzBooster.getInstance().showPage(host, "daily")
        settle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, intent.component!!.className)
        // The campaign id travels in the BuzzBoosterCampaignId extra.
        assertEquals("attend-daily", intent.getStringExtra("BuzzBoosterCampaignId"))

        // An id not in the config starts nothing.
        BuzzBooster.getInstance().showPage(host, "no-such-page")
        settle()
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun trackedUserEventsReachTheServerInOneBatchAfterThirtySeconds() {
        // Opening the referral screen as user-14 tracks a visit, but nothing is sent until 30 s of
        // scheduler time pass.
        referralScreen("user-14")
        // Each batch arrives as a JSON array; the batches are flattened and filtered to this
        // user's events.
        fun visits() = BoosterEndpoints.events.filter { it.isJsonArray }.flatMap { it.asJsonArray }
            .map { it.asJsonObject }.filter { it.get("actor_id")?.asString == "user-14" }
        assertTrue(visits().isEmpty())
        // Off the main thread, as on a device: the batch reads the event database, which refuses the main thread.
        thread { io.advanceTimeBy(30, TimeUnit.SECONDS) }.join()
        // Exactly one bb_visit must be in the batch.
        val visit = visits().single { it.get("name").asString == "bb_visit" }
        assertEquals("referral", visit.getAsJsonObject("values").get("page_name").asString)
    }

    @Test
    fun naverPayExchangeLoadsTheConfigsLandingPageForTheUser() {
        BuzzBooster.setUser(BuzzBoosterUser("user-15"))
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        // The exchange screen's intent, started from the host, is then built as a real activity.
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(ExternalPointExchangeActivity::class.java, intent).setup().get()
        val webView = page.findViewById<android.webkit.WebView>(R.id.webView)
        // The landing URL comes from the config fetched through the scheduler, so the test settles
        // before reading the load.
        settle()
        // The user id is appended as the userID query parameter.
        assertTrue(shadowOf(webView).lastLoadedUrl!!.endsWith("/exchange?userID=user-15"))
    }
}
