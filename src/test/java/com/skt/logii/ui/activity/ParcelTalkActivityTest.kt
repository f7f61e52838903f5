/*
 * Exercises ParcelTalkActivity, the room list, with a StubServer and an in-memory Room database
 * wired into the application's repositories. setUp first registers one invoice with the server, so
 * there is a room to fetch. Tests build the activity directly and poll the main looper while it
 * loads. They then drive deleting a room, a scraping broadcast, the view model's category request,
 * the invoice search listener and the shop dialog. Checks read the adapter, the repositories,
 * Robolectric's record of sent broadcasts and started activities, and PrefStore.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.dto.TalkMessage
import app.local.PrefStore
import app.network.ApiClient
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.MyLogiiApplication
import com.skt.logii.data.database.room.LogiiDatabase
import com.skt.logii.widget.R
import kotlinx.coroutines.runBlocking
import network.JsonNetworkRepository
import network.XmlNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import app.dto.CourierCompany
import store.UpdateInfoStore
import stub.server.StubServer

/** The talk rooms as the main screen opens them: from the server into the database and the list. */
@RunWith(RobolectricTestRunner::class)
class ParcelTalkActivityTest {
    private lateinit var server: StubServer
    private lateinit var app: MyLogiiApplication
    private lateinit var db: LogiiDatabase

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        server = StubServer.start(0)
        PrefStore.getInstance().number = "01012345678"
        // Main-thread queries are allowed because the assertions read the database inside
        // runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, LogiiDatabase::class.java).allowMainThreadQueries().build()
        app.tbTalksRepository = TbTalksRepository(db.getTalkDao())
        app.tbTalkRoomRepository = TbTalkRoomRepository(db.getTalkRoomDao())
        app.tbCompanyRepository = TbCompanyRepository(db.getCompanyDao())
        app.tbAlimCategoryRepository = AlimCategoryRepository(db.getCategoryDao())
        // An invoice the member registered earlier
        runBlocking {
            // The invoice is registered directly with the stub server, not through the activity;
            // getOrThrow fails setUp if the server refuses it.
            JsonNetworkRepository(ApiClient.jsonApiInterface)
                .requestSetInvoice(TalkMessage().apply { courierCode = "cj"; invNo = "111122223333" }, 4, "1").getOrThrow()
        }
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * The same bounded poll as the other activity tests: up to 150 rounds of idle plus a 20 ms
     * sleep, returning quietly on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theRoomsComeFromTheServerIntoTheList() {
        val activity = Robolectric.buildActivity(ParcelTalkActivity::class.java).setup().get()
        val list = activity.binding.recyclerViewAlimbang
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // One registered invoice yields exactly one room.
        assertEquals(1, list.adapter!!.itemCount)
        runBlocking { assertEquals("cj", app.tbTalkRoomRepository.getListTalkRoom()[0].courierCode) }
        // The refresh indicator must be off once loading has finished.
        assertTrue(!activity.binding.swipeLayout.isRefreshing)

        // Long press -> delete: the server forgets the room's invoices, and the room leaves the list
        runBlocking { app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply { courierCode = "cj"; msgId = "1"; invNo = "111122223333"; valid = "Y" }) }
        // The long press is skipped by setting selectedRoom, which the menu handler reads.
        activity.selectedRoom = runBlocking { app.tbTalkRoomRepository.getListTalkRoom()[0] }
        // Item id 5 is the menu entry that removes the room, as the checks below confirm.
        activity.onContextItemSelected(RoboMenuItem(5))
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        runBlocking { assertTrue(app.tbTalkRoomRepository.getListTalkRoom().isEmpty()) }
    }

    @Test
    fun ordersThatFailToStoreAnswerTheScrapingPageWithZero() {
        Robolectric.buildActivity(ParcelTalkActivity::class.java).setup()
        app.sendBroadcast(Intent("com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST").setPackage(app.packageName)
            .putExtra("from", "coupang").putExtra("str", "%d건").putExtra("json", "{\"comp\":\"coupang\"}"))
        // Finds the newest reply to the scraping web view among the broadcasts Robolectric
        // recorded.
        fun answer() = shadowOf(app).broadcastIntents.lastOrNull { it.action == "com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING" }
        waitFor { answer() != null }
        // The count comes back wrapped in double quotes.
        assertEquals("\"0\"", answer()?.getStringExtra("msg"))
    }

    @Test
    fun anAlertCategoryBodyThatDoesNotParseIsAnError() {
        val viewModel = Robolectric.buildActivity(ParcelTalkActivity::class.java).setup().get().getViewModelOf()
        // One body is cut-off JSON and the other an array of numbers instead of category objects;
        // both must end as an error.
        for (body in listOf("[{\"Categ_Id\":", "[1]")) {
            // The route replaces the stub server's reply for the category request with the bad
            // body.
            server.route("/www.tracking.example/interface/invsearch/v2/json_data.asp") { StubServer.Reply.json(body) }
            // Clearing the state first ensures the error seen comes from this round, not the
            // previous one.
            viewModel._alimCategoryState.value = null
            runBlocking { viewModel.requestGetJsonData("alimcategory", "", "", "") }
            assertTrue(viewModel.alimCategoryState.value is ApiResult.Error)
        }
    }

    @Test
    fun anInvoiceSearchNeedsANumber() {
        val activity = Robolectric.buildActivity(ParcelTalkActivity::class.java).setup().get()
        val cj = CourierCompany().apply { courierCode = "cj"; courierName = "CJ대한통운" }
        // An empty invoice number shows a message dialog and starts no activity.
        InvoiceSearchListener(activity).onConfirm("", cj)
        assertNotNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)

        // With a number, the detail screen opens with the same two extras that
        // ParcelDetailActivityTest opens it with.
        InvoiceSearchListener(activity).onConfirm("111122223333", cj)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ParcelDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("cj", detail.getStringExtra("CORIER_ID"))
        assertEquals("111122223333", detail.getStringExtra("INVOICE_ID"))
    }

    @Test
    fun theShopButtonListsTheMallsAndTheirLinksGoToTheRouter() {
        // The update info of the app's start names the malls
        runBlocking { UpdateInfoStore.save(XmlNetworkRepository(ApiClient.xmlApiInterface).requestUpdateInfo("1.0", "1", 1080, 1920).getOrThrow()) }
        val activity = Robolectric.buildActivity(ParcelTalkActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.llFloatShop.visibility)
        activity.binding.floatImgShop.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.list_shop)
        // The stub server's update info lists two malls.
        assertEquals(2, list.adapter.count)
        // getView with no view to reuse builds a fresh row each call, so row() reflects the
        // current linked state.
        fun row() = list.adapter.getView(0, null, list)
        fun popupUrl() = shadowOf(app).broadcastIntents.last { it.action == "com.skt.logii.action.ACTION_POPUP_URL" }.getStringExtra("url")

        row().findViewById<View>(R.id.bt_connect_shop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Connecting closes the dialog and broadcasts the mall's connect page URL.
        assertTrue(!dialog.isShowing)
        assertEquals("https://www.tracking.example/shop/coupang/connect", popupUrl())

        // A linked mall: edit, and disconnect after the question, which forgets its login
        PrefStore.getInstance().setScrapingLoginId("coupang", "me")
        // With a stored login id, the row offers edit and disconnect.
        val linked = row()
        linked.findViewById<View>(R.id.bt_modify_shop).performClick()
        assertEquals("https://www.tracking.example/shop/coupang/modify", popupUrl())
        linked.findViewById<View>(R.id.bt_disconnect_shop).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.tracking.example/shop/coupang/disconnect", popupUrl())
        // After disconnecting, the stored login id reads back as an empty string.
        assertEquals("", PrefStore.getInstance().getScrapingLoginId("coupang"))
    }
}
