/*
 * Drives ParcelDetailActivity under Robolectric against a StubServer and an in-memory Room
 * database. Before each test, the database's DAOs are wired into the application's four
 * repositories. Each test opens the activity with a courier and an invoice extra. It then polls
 * the main looper until the trace list fills or a dialog shows the awaited message, clicks that
 * dialog's yes button and reads the outcome back from the repositories. setUp has to finish before
 * an activity starts, because the activity takes its repositories from the application and the
 * phone number from PrefStore.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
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
import network.XmlNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/** An invoice's detail as the invoice search opens it: the trace from the server, saved on request. */
@RunWith(RobolectricTestRunner::class)
class ParcelDetailActivityTest {
    private lateinit var server: StubServer
    private lateinit var app: MyLogiiApplication
    private lateinit var db: LogiiDatabase

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Port 0 asks for any free port, so runs do not clash over a fixed one.
        server = StubServer.start(0)
        // The parcel-list check in the third test reads this same number back from PrefStore when
        // it queries the server.
        PrefStore.getInstance().number = "01012345678"
        // allowMainThreadQueries is needed because the activity and the runBlocking reads below
        // both run on Robolectric's main thread, where Room otherwise refuses queries.
        db = Room.inMemoryDatabaseBuilder(app, LogiiDatabase::class.java).allowMainThreadQueries().build()
        // Replacing the application's repositories points the activity at this fresh database, so
        // every test starts with no rooms or talks.
        app.tbTalksRepository = TbTalksRepository(db.getTalkDao())
        app.tbTalkRoomRepository = TbTalkRoomRepository(db.getTalkRoomDao())
        app.tbCompanyRepository = TbCompanyRepository(db.getCompanyDao())
        app.tbAlimCategoryRepository = AlimCategoryRepository(db.getCategoryDao())
    }

    @After
    fun tearDown() {
        // Closing the database and stopping the server after each test keeps one test's state out
        // of the next.
        db.close()
        server.stop()
    }

    /**
     * Tries up to 150 times, draining the main looper and then sleeping 20 ms, so it waits about 3
     * seconds at most. On timeout it returns quietly and the following assertion reports the
     * failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun open(courier: String, invoice: String): ParcelDetailActivity {
        // These are the same two extra keys that ParcelTalkActivityTest expects the invoice search
        // to send, so this opening matches the real one.
        val intent = Intent(app, ParcelDetailActivity::class.java).putExtra("CORIER_ID", courier).putExtra("INVOICE_ID", invoice)
        // setup() runs create, start and resume, so the activity's requests are already under way
        // when this returns.
        return Robolectric.buildActivity(ParcelDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Returns an empty string when there is no dialog or no message view, so polls can compare
     * text without null checks.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.txt_msg)?.text?.toString() ?: ""

    @Test
    fun theTraceShowsAndRegisteringSavesTheRoom() {
        val activity = open("cj", "111122223333")
        val list = activity.binding.listTraces
        // The trace arrives asynchronously, so the adapter is polled until it has rows before its
        // count is checked.
        waitFor { (list.adapter?.count ?: 0) > 0 }
        // The stub server's trace for this invoice has four entries.
        assertEquals(4, list.adapter.count)
        assertEquals("111122223333", activity.binding.txtInfo1.text.toString())
        assertEquals("스**몰", activity.binding.txtInfo2.text.toString())

        // The register prompt; its button registers the invoice with the server and saves the room
        waitFor { dialogText().contains("등록하시겠습니까") }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { dialogText() == "등록되었습니다." }
        // The room is looked up by courier code; if registering saved nothing, the !! throws and
        // fails the test.
        runBlocking { assertEquals("cj", app.tbTalkRoomRepository.getTalkRoom("cj")!!.courierCode) }
    }

    @Test
    fun aRegisteredRoomIsDatedByItsLatestTrace() {
        open("cj", "111122223333")
        waitFor { dialogText().contains("등록하시겠습니까") }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { dialogText() == "등록되었습니다." }
        // sendDt must be the date of the newest trace entry, not the moment of registering.
        runBlocking { assertEquals("2024-05-02", app.tbTalkRoomRepository.getTalkRoom("cj")!!.sendDt) }
    }

    @Test
    fun savingAStoredInvoiceKeepsTheMessageIdTheServerKnows() {
        val activity = open("cj", "111122223333")
        waitFor { dialogText().contains("등록하시겠습니까") }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { dialogText() == "등록되었습니다." }

        // "저장" from the menu: the invoice is stored already
        activity.binding.traceInfo.btnMore.performClick()
        // Robolectric records the last popup window the application showed; the more button's
        // drop-down holds the save item.
        shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.drop_save).performClick()
        waitFor { dialogText() == "이미 저장되어 있습니다." }
        runBlocking {
            // Asks the stub server for the member's parcel list directly and takes its single
            // entry; the message id stored locally must equal the id the server holds.
            val room = XmlNetworkRepository(ApiClient.xmlApiInterface).requestParcelList(PrefStore.getInstance().number, "", "", "").getOrThrow().comp!!.single()
            assertEquals(room.msgId, app.tbTalksRepository.getTalkWithInvNo("cj", "111122223333")!!.msgId)
        }
    }

    @Test
    fun anUnknownInvoiceIsToldAndCloses() {
        // An invoice the stub server has no trace for makes the activity show a message instead of
        // filling the list.
        val activity = open("cj", "000000000000")
        waitFor { dialogText().isNotEmpty() }
        assertEquals("조회된 운송장 정보가 없습니다.", dialogText())
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        // Confirming that message finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
