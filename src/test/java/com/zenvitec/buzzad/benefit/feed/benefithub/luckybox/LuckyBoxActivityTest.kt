/*
 * Robolectric tests of LuckyBoxActivity and its view model. open signs in a user and starts the
 * activity through LuckyBoxActivity.startActivity from a bare AppCompatActivity. It then builds
 * the activity from the recorded intent and waits for ViewState.Loaded. Tests then attend or
 * revive, either by clicking or through the view model, and read the detail's states list, which
 * is indexed by day. FeedEndpoints.luckyBoxCycles and BenefitEndpoints.failingUnits are shared
 * across tests; distinct user ids keep the cycles apart, and a try/finally removes a failing unit
 * again.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.skt.logii.AppRunner
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModel.ViewState
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.BenefitTestSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BenefitEndpoints
import stub.server.FeedEndpoints
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LuckyBoxActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startedAndOnline() {
        BuzzBooster.init(app, BuzzBoosterConfig(BenefitTestSdk.APP_ID, null))
        AppRunner.online()
    }

    /**
     * Opens the lucky box as the hub's view model does. Before a box opens the user watches the ad
     * network's interstitial video (its stand-in shows it at once and closes it as watched).
     */
    private fun open(userId: String): Pair<LuckyBoxActivity, LuckyBoxActivityViewModel> {
        BenefitTestSdk.login(userId)
        // Under Robolectric, startActivity from this activity only records the intent, which
        // nextStartedActivity reads back and consumes.
        val hub = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LuckyBoxActivity.startActivity(
            hub,
            LuckyBoxUnit(FeedEndpoints.LUCKY_BOX_UNIT_ID),
            FeedConfig(BenefitTestSdk.FEED_UNIT_ID),
            EntryPoint(EntryPoint.Type.FEED),
        )
        val controller = Robolectric.buildActivity(LuckyBoxActivity::class.java, shadowOf(hub).nextStartedActivity).setup()
        // The activity is the store owner, so this returns the view model the screen already uses,
        // not a fresh one.
        val viewModel = ViewModelProvider(controller.get())[LuckyBoxActivityViewModel::class.java]
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.Loaded }
        return controller.get() to viewModel
    }

    @Test
    fun attendingOpensTodaysBox() {
        val (activity, viewModel) = open("lucky-attend")
        val before = (viewModel.viewState.value as ViewState.Loaded).detail
        // today counts from 1, so states[today - 1] is today's box; on day 1 that is states[0].
        assertEquals(LuckyBoxState.NOT_REWARDED, before.states[before.today - 1])

        activity.findViewById<View>(R.id.attendButton).performClick()
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.AfterAttendance }
        val after = (viewModel.viewState.value as ViewState.AfterAttendance).detail
        // After attending, today's slot flips from NOT_REWARDED to REWARDED.
        assertEquals(LuckyBoxState.REWARDED, after.states[after.today - 1])
    }

    @Test
    fun failedTotalRewardFallsBackToTheDefault() {
        BenefitEndpoints.failingUnits.add(BenefitTestSdk.FEED_UNIT_ID)
        // failingUnits is shared by every test in the JVM, so the finally removes the unit even if
        // the wait or assertion fails.
        try {
            val viewModel = open("lucky-total").second
            BenefitTestSdk.awaitUntil { viewModel.totalReward.value != null }
            assertEquals(135_000, viewModel.totalReward.value)
        } finally {
            BenefitEndpoints.failingUnits.remove(BenefitTestSdk.FEED_UNIT_ID)
        }
    }

    @Test
    fun dayAlreadyRewardedKeepsThePreviousState() {
        val viewModel = open("lucky-twice").second
        // Calls the view model directly, without the button, for both attempts.
        viewModel.requestAttend()
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.AfterAttendance }
        val attended = (viewModel.viewState.value as ViewState.AfterAttendance).detail

        // The server refuses the same day again (409): the screen goes back to what it showed.
        viewModel.requestAttend()
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.Loaded }
        // assertSame checks identity: the view model must restore the very detail object it showed
        // after the first attendance, not a reloaded copy.
        assertSame(attended, (viewModel.viewState.value as ViewState.Loaded).detail)
    }

    @Test
    fun skippedDayIsRevived() {
        // Snapshot of existing cycle keys, so the single new key after open belongs to this user;
        // single() fails if open created none or several.
        val others = FeedEndpoints.luckyBoxCycles.keys.toSet()
        val viewModel = open("lucky-revive").second
        // The user's cycle began yesterday, and yesterday's box was not opened.
        FeedEndpoints.luckyBoxCycles.filterKeys { it !in others }.values.single().firstDay = LocalDate.now().minusDays(1)
        // The cycle was changed behind the view model, so the detail is reloaded to pick up
        // yesterday as a skipped day.
        viewModel.loadDetail()
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.LoadedWithRevivalTutorial }
        // states[0] is the cycle's first day, which is now yesterday.
        assertEquals(LuckyBoxState.SKIPPED, (viewModel.viewState.value as ViewState.LoadedWithRevivalTutorial).detail.states[0])

        viewModel.requestRevival(1)
        BenefitTestSdk.awaitUntil { viewModel.viewState.value is ViewState.Loaded }
        val revived = (viewModel.viewState.value as ViewState.Loaded).detail
        assertEquals(LuckyBoxState.REWARDED, revived.states[0])
        // The one skipped day was revived, leaving nothing revivable.
        assertEquals(0, revived.revivableCount)
    }
}
