package com.skt.logii.ui.activity

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.TalkMessage
import app.local.PrefStore
import app.network.ApiClient
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.MyLogiiApplication
import com.skt.logii.data.database.room.LogiiDatabase
import kotlinx.coroutines.runBlocking
import network.JsonNetworkRepository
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
        db = Room.inMemoryDatabaseBuilder(app, LogiiDatabase::class.java).allowMainThreadQueries().build()
        app.tbTalksRepository = TbTalksRepository(db.getTalkDao())
        app.tbTalkRoomRepository = TbTalkRoomRepository(db.getTalkRoomDao())
        app.tbCompanyRepository = TbCompanyRepository(db.getCompanyDao())
        app.tbAlimCategoryRepository = AlimCategoryRepository(db.getCategoryDao())
        // An invoice the member registered earlier
        runBlocking {
            JsonNetworkRepository(ApiClient.jsonApiInterface)
                .requestSetInvoice(TalkMessage().apply { courierCode = "cj"; invNo = "111122223333" }, 4, "1").getOrThrow()
        }
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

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
        assertEquals(1, list.adapter!!.itemCount)
        runBlocking { assertEquals("cj", app.tbTalkRoomRepository.getListTalkRoom2()[0].courierCode) }
        assertTrue(!activity.binding.swipeLayout.isRefreshing)

        // Long press -> delete: the server forgets the room's invoices, and the room leaves the list
        runBlocking { app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply { courierCode = "cj"; msgId = "1"; invNo = "111122223333"; valid = "Y" }) }
        activity.selectedRoom = runBlocking { app.tbTalkRoomRepository.getListTalkRoom2()[0] }
        activity.onContextItemSelected(RoboMenuItem(5))
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        runBlocking { assertTrue(app.tbTalkRoomRepository.getListTalkRoom2().isEmpty()) }
    }

    @Test
    fun anInvoiceSearchNeedsANumber() {
        val activity = Robolectric.buildActivity(ParcelTalkActivity::class.java).setup().get()
        val cj = CourierCompany().apply { courierCode = "cj"; courierName = "CJ대한통운" }
        InvoiceSearchListener(activity).onConfirm("", cj)
        assertNotNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)

        InvoiceSearchListener(activity).onConfirm("111122223333", cj)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ParcelDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("cj", detail.getStringExtra("CORIER_ID"))
        assertEquals("111122223333", detail.getStringExtra("INVOICE_ID"))
    }
}
