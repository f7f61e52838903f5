/*
 * Exercises ParcelViewModel.requestParcelReadDel under Robolectric, against an in-memory Room
 * database and a StubServer. setUp builds the view model from repositories over that one database
 * and keeps the talk and room repositories, so each test reads the view model's changes back
 * through them. Every suspending step goes through run(), which launches it on the view model's
 * scope and pumps the main looper until it ends. tearDown closes the database and stops the server
 * after each test.
 */
package parcel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.AlimListEntry
import app.dto.TalkMessage
import app.local.PrefStore
import app.network.ApiClient
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.data.database.room.LogiiDatabase
import kotlinx.coroutines.launch
import network.JsonNetworkRepository
import network.XmlNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** The talk's delete rules: a message the server no longer has still goes; the last one takes the room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelViewModelTest {
    private lateinit var server: StubServer
    private lateinit var db: LogiiDatabase
    private lateinit var talks: TbTalksRepository
    private lateinit var rooms: TbTalkRoomRepository
    private lateinit var viewModel: ParcelViewModel

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        server = StubServer.start(0)
        PrefStore.getInstance().initPreferences(app)
        ApiClient.initialize(app)
        PrefStore.getInstance().number = "01012345678"
        // allowMainThreadQueries keeps Room from throwing when a DAO call is reached on the main
        // thread, which is where run() executes its blocks.
        db = Room.inMemoryDatabaseBuilder(app, LogiiDatabase::class.java).allowMainThreadQueries().build()
        talks = TbTalksRepository(db.getTalkDao())
        rooms = TbTalkRoomRepository(db.getTalkRoomDao())
        // The view model gets the same talks and rooms instances that the assertions query.
        viewModel = ParcelViewModel(
            TbCompanyRepository(db.getCompanyDao()), JsonNetworkRepository(ApiClient.jsonApiInterface),
            XmlNetworkRepository(ApiClient.xmlApiInterface), talks, rooms, AlimCategoryRepository(db.getCategoryDao())
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Launches block on viewModelScope, then idles the main looper up to 200 times with 20 ms
     * sleeps between rounds, about 4 s in all. It returns as soon as done is set and throws "did
     * not finish" otherwise. The sleeps give work on other threads time to post back to the
     * looper.
     */
    private fun run(block: suspend () -> Unit) {
        var done = false
        viewModel.viewModelScope.launch { block(); done = true }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done) return
            Thread.sleep(20)
        }
        throw AssertionError("did not finish")
    }

    /**
     * Builds a valid ("Y") message for courier "cj" whose only varying fields are msgId and invNo.
     */
    private fun talk(msgId: String, invNo: String) = TalkMessage().apply {
        courierCode = "cj"; this.msgId = msgId; this.invNo = invNo; content = "배송중"; title = "배송중"; valid = "Y"
        sendDt = "20240501"; sendTm = "1000"
    }

    @Test
    fun deletingTheLastMessageRemovesTheRoom() {
        val first = talk("1", "111")
        val second = talk("2", "222")
        run {
            talks.updateOrInsertTalk(first)
            talks.updateOrInsertTalk(second)
            // The room row for "cj" counts both messages and names the later one, msgId "2".
            rooms.addTalkRoom(AlimListEntry().apply { courierCode = "cj"; msgId = "2"; count = 2; title = "배송중" })
        }

        // The stand-in has no such message: that counts as deleted
        run { viewModel.requestParcelReadDel("cj", first, "cj") }
        // Removing one of two messages gives UPDATE, and only msgId "2" is left in the table.
        assertEquals(CardScanEvent.UPDATE, viewModel.detailState.value!!.type)
        run { assertEquals(listOf("2"), talks.getListTalk("cj")!!.map { it.msgId }) }

        // Deleting the remaining message gives REFRESH, and getTalkRoom("cj") then returns null.
        run { viewModel.requestParcelReadDel("cj", second, "cj") }
        assertEquals(CardScanEvent.REFRESH, viewModel.detailState.value!!.type)
        run { assertNull(rooms.getTalkRoom("cj")) }
    }
}
