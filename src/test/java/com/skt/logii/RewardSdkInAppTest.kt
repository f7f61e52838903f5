/*
 * Robolectric tests that start the app through AppRunner and follow the reward SDK into its
 * screens. One StubServer serves the whole class; its SdkEndpoints and BenefitEndpoints record
 * sessions and consents and serve ads. Tests reach the main screen, then drive the app with a
 * broadcast, an activity result, back presses and direct launches of the detail and talk screens.
 * Along the way they seed PrefStore and the Room repositories. Work finishes both on the main
 * looper and on other threads, so awaitUntil serves both before each check.
 */
package com.skt.logii

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.dialog.AdPopupDialog
import app.dto.AlimListEntry
import app.dto.TalkMessage
import app.local.PrefStore
import com.google.gson.JsonObject
import com.skt.logii.ui.activity.LoginActivity
import com.skt.logii.ui.activity.ParcelActivity
import com.skt.logii.ui.activity.ParcelDetailActivity
import com.skt.logii.ui.activity.ParcelMainActivity
import com.skt.logii.ui.activity.ParcelTalkActivity
import com.skt.logii.widget.R
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.base.R as BaseR
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import com.zenvitec.sdk.ZenvitecSdk
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.BenefitEndpoints
import stub.server.SdkEndpoints
import stub.server.StubServer

/**
 * The reward SDK as the app reaches it: started by the application against the stand-in (the
 * server runs before the application is created, as the start command runs it), the main screen's
 * login, and the native ads of the app's screens from the units the update info names.
 */
@RunWith(RobolectricTestRunner::class)
class RewardSdkInAppTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Throws IllegalStateException "timed out" if the condition still fails after 15 seconds of
     * wall time. Each round runs every due main-looper task, then sleeps 20 ms for background
     * threads.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs the launcher until the app settles; the cast fails if the app ends on any screen other
     * than the main one.
     */
    private fun main() = AppRunner.run("") as ParcelMainActivity

    @Test
    fun theStartInitializesTheSdkAndALoginOnTheMainScreenReachesTheServer() {
        val main = main()
        // Starting the app alone initializes the SDK with the app id from AppConfig.
        assertTrue(ZenvitecSdk.isInitialized)
        assertEquals(AppConfig.buzzAppId, BuzzBenefitInternal.getInstance().config.appId)

        val app = ApplicationProvider.getApplicationContext<MyLogiiApplication>()
        // The main screen answers this broadcast by starting LoginActivity for a result;
        // setPackage keeps the broadcast inside the app.
        app.sendBroadcast(Intent("com.skt.logii.action.SHOW_LOGIN_ACTION").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // what LoginActivity keeps from the member's login cookie, then its result
        PrefStore.getInstance().putString("DB_user_id", "member-7")
        // Handing RESULT_OK back to the main screen completes the login without running
        // LoginActivity.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, Intent())

        // The SDK logs in as member-7 in the background; the server then holds a session for that
        // member, and later a consent.
        awaitUntil { ZenvitecSdk.isLoggedIn }
        assertTrue(SdkEndpoints.sessions.containsValue("member-7"))
        awaitUntil { BenefitEndpoints.consents["member-7"] == true }
    }

    @Test
    fun theSdkLinkOpensTheHubPageBeforeALogin() {
        // The hub checks for internet, so the device is marked online before the link is run.
        AppRunner.online()

        val hub = AppRunner.run("zenvitecsdk://sdk/benefithub") as BuzzBenefitHubActivity
        val tabs = hub.findViewById<ViewGroup>(BaseR.id.webViewContainer)
        // The hub adds its WebView to webViewContainer later, so the test waits for that single
        // child before reading its last loaded URL, which carries the app id.
        awaitUntil { tabs.childCount == 1 }
        assertTrue(shadowOf(tabs.getChildAt(0) as WebView).lastLoadedUrl.contains("/pointhub.service.example/benefit/${AppConfig.buzzAppId}?p="))
    }

    @Test
    fun theInvoiceDetailShowsTheNativeAdOfItsUnit() {
        main()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ParcelDetailActivity::class.java)
            .putExtra("CORIER_ID", "cj").putExtra("INVOICE_ID", "111122223333")
        val detail = AppRunner.launch(intent) as ParcelDetailActivity

        // Waits for the ad area to show, then checks the title the server gave the ad for
        // DETAIL_UNIT.
        awaitUntil { detail.binding.llBuzzAd.visibility == View.VISIBLE }
        assertEquals("Logii ad ${BenefitEndpoints.DETAIL_UNIT}", detail.binding.textTitle.text.toString())
    }

    @Test
    fun theEndPopupShowsTheNativeAdOfItsUnit() {
        // A native cpc landing ad titled "End ad" is registered for unit end-unit.
        BenefitEndpoints.addAd("end-unit", JsonObject().apply {
            addProperty("revenue_type", "cpc")
            addProperty("reward", 2)
            addProperty("action_type", "landing")
            add("creative", JsonObject().apply {
                addProperty("type", "NATIVE")
                addProperty("title", "End ad")
                addProperty("description", "End ad description")
            })
        })
        val main = main()
        // The prefixed unit name under URL_AD_POPUP_E_TITLE points the end popup at end-unit; it
        // is set after the main screen starts and before back is pressed.
        PrefStore.getInstance().putString("URL_AD_POPUP_E_TITLE", "zenvitec:end-unit")
        // On the main screen, back opens the end popup.
        main.onBackPressedDispatcher.onBackPressed()

        // Until the latest dialog is an AdPopupDialog with that title, the as? casts and ?. calls
        // give null and the wait goes on.
        awaitUntil { (ShadowDialog.getLatestDialog() as? AdPopupDialog)?.findViewById<TextView>(R.id.textTitle)?.text?.toString() == "End ad" }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.native_ad_view).isShown)
    }

    @Test
    fun theEndPopupShowsItsFallbackImageWhenTheAdFailsToLoad() {
        // Marks end-fail as a failing unit on the server.
        BenefitEndpoints.failingUnits.add("end-fail")
        val main = main()
        PrefStore.getInstance().putString("URL_AD_POPUP_E_TITLE", "zenvitec:end-fail")
        // The fallback image is served by this class's server.
        PrefStore.getInstance().putString("URL_AD_POPUP_E_IMG", server.url() + "/img/end.png")
        main.onBackPressedDispatcher.onBackPressed()

        // When the ad fails, the popup shows img_fail and hides the ad area.
        awaitUntil { (ShadowDialog.getLatestDialog() as? AdPopupDialog)?.findViewById<View>(R.id.img_fail)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_buzz_ad).visibility)
    }

    @Test
    fun aCourierTalkShowsTheNativeAdOfItsUnitUnderTheLastMessage() {
        val app = ApplicationProvider.getApplicationContext<MyLogiiApplication>()
        main()
        runBlocking {
            // The talk is written straight into the app's repository before ParcelActivity opens,
            // so the list holds one message.
            app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply {
                courierCode = "cj"; msgId = "1"; invNo = "111"; content = "배송중"; title = "배송중"; valid = "Y"
                sendDt = "20240501"; sendTm = "1000"
            })
        }
        val talk = AppRunner.launch(Intent(app, ParcelActivity::class.java).putExtra("CORIER_ID", "cj")) as ParcelActivity
        val list = talk.binding.recyclerView

        // the messages and the closing blank row: the ad sits on the last message's row (second to last)
        fun adRow() = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 2)?.itemView
        // findViewHolderForAdapterPosition may give null until the row is laid out, so the lookup
        // runs inside the wait.
        awaitUntil { adRow()?.findViewById<TextView>(R.id.textTitle)?.text?.toString() == "Logii ad ${BenefitEndpoints.TALK_UNIT}" }
        assertEquals(View.VISIBLE, adRow()!!.findViewById<View>(R.id.ll_buzz_ad).visibility)
    }

    @Test
    fun theTalkRoomsShowTheNativeAdOfTheirUnitInTheAdRoom() {
        val app = ApplicationProvider.getApplicationContext<MyLogiiApplication>()
        main()
        // an ad room, as the server's room list hands it (its rooms come first in the list)
        runBlocking {
            app.tbTalkRoomRepository.addTalkRoom(AlimListEntry().apply {
                courierCode = "ad_alimbang_buzz"; msgId = "1"; cate = "BUZZAD"; sendDt = "20240501"; sendTm = "1000"
            })
        }
        val rooms = AppRunner.launch(Intent(app, ParcelTalkActivity::class.java)) as ParcelTalkActivity
        val list = rooms.binding.recyclerViewAlimbang

        fun adRow() = list.findViewHolderForAdapterPosition(0)?.itemView
        // The first row's title becomes the ad title for ALIMBANG_UNIT, and its ad_buzz view is
        // then shown.
        awaitUntil { adRow()?.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Logii ad ${BenefitEndpoints.ALIMBANG_UNIT}" }
        assertEquals(View.VISIBLE, adRow()!!.findViewById<View>(R.id.ad_buzz).visibility)
    }
}
