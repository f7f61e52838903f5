/*
 * Runs ParcelActivity for one courier code over an in-memory Room database. The database's
 * repositories replace the application's, and setUp seeds it with two messages sharing one courier
 * code and one date. The StubServer answers the network calls these tests reach: invoice
 * registration, the parcel list, questions, stars and events. Each test opens the screen and polls
 * waitFor until the RecyclerView's adapter reaches the expected count (the messages plus one
 * closing blank row). It then reads bound rows through rowView, or acts through broadcasts and
 * button clicks and reads the dialogs that follow. Some tests write update info straight into
 * AppConfig to give a message category a button, and one starts the app through AppRunner so the
 * main screen sits underneath.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.dto.TalkMessage
import app.local.PrefStore
import app.network.ApiClient
import app.parcel.adapter.ParcelAdapter
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.AppRunner
import com.skt.logii.MyLogiiApplication
import com.skt.logii.data.database.room.LogiiDatabase
import com.skt.logii.widget.R
import kotlinx.coroutines.runBlocking
import model2.GetUpdateInfoVO
import model2.Scheme
import network.JsonNetworkRepository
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

/** One courier's talk as the talk rooms open it: its messages, the delete and the question panel's checks. */
@RunWith(RobolectricTestRunner::class)
class ParcelActivityTest {
    private lateinit var server: StubServer
    private lateinit var app: MyLogiiApplication
    private lateinit var db: LogiiDatabase

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        server = StubServer.start(0)
        // This number is sent in the server calls and appears as the m parameter of the ad page
        // URL.
        PrefStore.getInstance().number = "01012345678"
        // Room refuses queries on the main thread unless allowMainThreadQueries is set, and
        // Robolectric runs both the screen and the test's runBlocking calls on that thread.
        db = Room.inMemoryDatabaseBuilder(app, LogiiDatabase::class.java).allowMainThreadQueries().build()
        // All four repositories are replaced before any screen opens, so the activity reads and
        // writes only this database.
        app.tbTalksRepository = TbTalksRepository(db.getTalkDao())
        app.tbTalkRoomRepository = TbTalkRoomRepository(db.getTalkRoomDao())
        app.tbCompanyRepository = TbCompanyRepository(db.getCompanyDao())
        app.tbAlimCategoryRepository = AlimCategoryRepository(db.getCategoryDao())
        runBlocking {
            // Two messages with ids "1" and "2" for invoices 111 and 222, both under the same
            // courier code and dated 20240501.
            for ((id, inv) in listOf("1" to "111", "2" to "222")) {
                app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply {
                    courierCode = "cj"; msgId = id; invNo = inv; content = "배송중 $inv"; title = "배송중"; valid = "Y"
                    sendDt = "20240501"; sendTm = "1000"
                })
            }
        }
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Up to 150 passes with 20 ms sleeps, about 3 s; a timeout returns silently and leaves the
     * failure to the assert.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** A view of the row at the position, as bound. */
    private fun <V : android.view.View> androidx.recyclerview.widget.RecyclerView.rowView(position: Int, id: Int): V =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /** Registers the cj invoice on the server stand-in: the msg id the server keeps for it. */
    private fun registerOnServer(): String = runBlocking {
        JsonNetworkRepository(ApiClient.jsonApiInterface)
            .requestSetInvoice(TalkMessage().apply { courierCode = "cj"; invNo = "111122223333" }, 4, "1").getOrThrow()!!.msgId!!
    }

    private fun open(courier: String = "cj"): ParcelActivity {
        val intent = Intent(app, ParcelActivity::class.java).putExtra("CORIER_ID", courier)
        return Robolectric.buildActivity(ParcelActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMessagesShowAndADeleteRemovesOne() {
        val activity = open()
        val list = activity.binding.recyclerView
        // two messages and the closing blank row
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        // the list has its room between the title and the question panel
        assertTrue(list.height > 0)

        // The delete is requested by a broadcast, restricted to the app's package, that carries
        // the row position; a confirmation dialog follows, and its yes button is clicked.
        app.sendBroadcast(Intent("com.skt.logii.action.CLICK_DELETE_ACTION").setPackage(app.packageName).putExtra("position", 0))
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // Only message "2" remains in the database, which shows the delete reached Room and not
        // just the adapter.
        runBlocking { assertEquals(listOf("2"), app.tbTalksRepository.getListTalk("cj")!!.map { it.msgId }) }
    }

    @Test
    fun aDeleteOfARegisteredInvoicesMessageRemovesItOnTheServerToo() {
        val msgId = runBlocking {
            val id = registerOnServer()
            app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply {
                courierCode = "cj"; this.msgId = id; invNo = "111122223333"; content = "운동화"; title = "배송완료"; valid = "Y"
                sendDt = "20240502"; sendTm = "1405"
            })
            id
        }
        val list = open().binding.recyclerView
        // Four rows: the two seeded messages, the registered one, and the blank row.
        waitFor { list.adapter!!.itemCount == 4 }
        // The registered message's row is found by its msg id among the three message rows, so the
        // test does not depend on the list's order.
        val position = (0 until 3).first { (list.adapter as ParcelAdapter).getTalk(it).msgId == msgId }
        app.sendBroadcast(Intent("com.skt.logii.action.CLICK_DELETE_ACTION").setPackage(app.packageName).putExtra("position", position))
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        // After the delete, the server's parcel list for the number has no comp entries.
        runBlocking { assertTrue(XmlNetworkRepository(ApiClient.xmlApiInterface).requestParcelList(PrefStore.getInstance().number, "", "", "").getOrThrow().comp.isNullOrEmpty()) }
    }

    @Test
    fun aDayShowsItsDateOnceAboveItsFirstMessage() {
        val list = open().binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        // both messages are of 20240501: the date stands above the first alone
        fun dateOf(position: Int) = list.rowView<android.view.View>(position, R.id.txt_date).visibility
        // Row 0 shows its date and row 1 hides it, since both rows share 20240501.
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE), listOf(dateOf(0), dateOf(1)))
    }

    @Test
    fun theLastMessageHasTheAdPageTheRoomsAnswerNames() {
        val list = open().binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        // the message above the closing blank row; the room's read answer names the page
        val page = list.rowView<android.webkit.WebView>(1, R.id.wvLeftAd)
        assertEquals(android.view.View.VISIBLE, page.visibility)
        // The m parameter is the number set in setUp, and prod is empty.
        assertEquals("https://ad.tracker.example/alim_left?prod=&m=01012345678", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aMessageWithEscapedTagsShowsItsPlainText() {
        runBlocking {
            val first = app.tbTalksRepository.getListTalk("cj")!!.first { it.msgId == "1" }
            // The content holds HTML-escaped tags; the row must show only the text between them,
            // so "&lt;b&gt;배송완료&lt;/b&gt;" shows "배송완료".
            app.tbTalksRepository.updateOrInsertTalk(first.apply { content = "&lt;b&gt;배송완료&lt;/b&gt;" })
        }
        val list = open().binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        // Found by msg id among the two message rows rather than assumed to be at one position.
        val position = (0 until 2).first { (list.adapter as ParcelAdapter).getTalk(it).msgId == "1" }
        assertEquals("배송완료", list.rowView<android.widget.TextView>(position, R.id.txt_context).text.toString())
    }

    @Test
    fun aSentMessageHasNoIconColumn() {
        runBlocking {
            val sent = app.tbTalksRepository.getListTalk("cj")!!.first { it.msgId == "2" }
            // Message "2" gets category M05001, the category this test treats as a sent message.
            app.tbTalksRepository.updateOrInsertTalk(sent.apply { msgSCate = "M05001" })
        }
        val list = open().binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        fun leftOf(position: Int) = list.rowView<android.view.View>(position, R.id.layout_left).visibility
        // The assert expects message "1" at row 0, keeping its left column, and message "2" at row
        // 1, hiding it.
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE), listOf(leftOf(0), leftOf(1)))
    }

    @Test
    fun theGoodsRoomsMessagesHaveNoDelete() {
        runBlocking {
            app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply {
                courierCode = "sfinder_goods"; msgId = "9"; content = "특가"; title = "특가"; valid = "Y"; sendDt = "20240501"; sendTm = "1000"
            })
        }
        val list = open("sfinder_goods").binding.recyclerView
        // Two rows: the one message under that courier code plus the blank row.
        waitFor { list.adapter!!.itemCount == 2 }
        val delete = list.rowView<android.view.View>(0, R.id.btDelete)
        assertEquals(android.view.View.GONE, delete.visibility)
    }

    @Test
    fun aQuestionToTheCourierNeedsATitleAndIsRegistered() {
        val activity = open()
        val qa = activity.binding.customerInfo
        // The question panel appears only once the screen has loaded, so the test waits for it
        // before opening it.
        waitFor { qa.layoutQa.visibility == android.view.View.VISIBLE }
        qa.btOpenQa.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sending with an empty title must raise the dialog asking for a title.
        qa.btSendQa.performClick()
        // Reads the latest dialog's txt_msg, and throws if no dialog has been shown yet.
        fun lastMessage() = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.txt_msg).text.toString()
        assertEquals("제목을 입력해 주세요.", lastMessage())

        qa.qaTitle.setText("배송 문의")
        qa.qaContent.setText("언제 오나요?")
        qa.btSendQa.performClick()
        waitFor { lastMessage() == "문의가 등록되었습니다." }
        assertEquals("문의가 등록되었습니다.", lastMessage())
    }

    @Test
    fun aPageButtonOfAMessageOpensItsPageOnce() {
        // The update info's button of a message in transit: a page link that goes through the router
        runBlocking {
            val talk = app.tbTalksRepository.getListTalk("cj")!!.first { it.msgId == "1" }
            // Category M01003 is the one the update info gives a page button.
            app.tbTalksRepository.updateOrInsertTalk(talk.apply { msgSCate = "M01003" })
        }
        // under the main screen, whose receiver opens the router's pages; the start brings the update info
        AppRunner.run("")
        val list = AppRunner.launch(Intent(app, ParcelActivity::class.java).putExtra("CORIER_ID", "cj"))
            .let { it as ParcelActivity }.binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        // Drains the intents started so far, so that only those caused by the click are counted
        // below.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val buttons = list.rowView<android.widget.LinearLayout>(0, R.id.ll_buttons)
        (1 until buttons.childCount).map { buttons.getChildAt(it) as android.widget.TextView }.first { it.text == "문의하기" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == WebViewActivity::class.java.name }.toList()
        // Exactly one WebViewActivity is started, and its LOAD_URL carries the message's invoice,
        // 111.
        assertEquals(listOf("https://www.tracking.example/qa?inv=111"), pages.map { it.getStringExtra("LOAD_URL") })
    }

    @Test
    fun theStarButtonOfAMessageSendsTheStarsToTheServer() {
        // The update info's button for answered questions: a hidden server command with the message id
        AppConfig.update(GetUpdateInfoVO(schemeList = listOf(Scheme("2", buttonId = "M09001", title = "별점주기",
            titleColor = "#333333", destLink = "app://+cmd+reply_star+[MSG_ID]", linkTarget = "_hidden"))))
        runBlocking {
            val answered = app.tbTalksRepository.getListTalk("cj")!!.first { it.msgId == "1" }
            app.tbTalksRepository.updateOrInsertTalk(answered.apply { msgSCate = "M09001" })
        }
        val list = open().binding.recyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        val buttons = list.rowView<android.widget.LinearLayout>(0, R.id.ll_buttons)
        (1 until buttons.childCount).map { buttons.getChildAt(it) as android.widget.TextView }.first { it.text == "별점주기" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stars = ShadowDialog.getLatestDialog()
        // Picks three stars and sends; the reply is shown in a new dialog.
        stars.findViewById<android.view.View>(R.id.star3).performClick()
        stars.findViewById<android.view.View>(R.id.btn_send).performClick()
        // Waits until the latest dialog is no longer the star dialog, meaning the server's answer
        // has been shown.
        waitFor { ShadowDialog.getLatestDialog() != stars }
        assertEquals("별점이 정상적으로 등록되었습니다.", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.txt_msg).text.toString())
    }

    @Test
    fun anEventButtonGetsTheServersAnswerAndMarksTheMessageDoneOnce() {
        // The update info's button of a point event in Logii's room: a hidden server request naming the message
        AppConfig.update(GetUpdateInfoVO(schemeList = listOf(Scheme("3", buttonId = "M02004", title = "포인트받기",
            titleColor = "#333333", destLink = "https://m.tracker.example/event/point?msg_id=[MSG_ID]", linkTarget = "_hidden"))))
        // a message the server keeps for the member (the id of a registered invoice's), shown in Logii's room
        val id = registerOnServer()
        runBlocking {
            app.tbTalksRepository.updateOrInsertTalk(TalkMessage().apply {
                courierCode = "logii"; msgId = id; msgSCate = "M02004"; content = "포인트 받기"; title = "이벤트"; valid = "Y"; sendDt = "20240501"; sendTm = "1000"
            })
        }
        val list = open("logii").binding.recyclerView
        waitFor { list.adapter!!.itemCount == 2 }
        fun status() = list.rowView<android.view.View>(0, R.id.parcel_status).visibility
        fun lastMessage() = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.txt_msg)?.text?.toString()
        // Before the event, the row's status view is hidden.
        assertEquals(android.view.View.GONE, status())
        val buttons = list.rowView<android.widget.LinearLayout>(0, R.id.ll_buttons)
        val event = (1 until buttons.childCount).map { buttons.getChildAt(it) as android.widget.TextView }.first { it.text == "포인트받기" }
        event.performClick()
        waitFor { lastMessage() == "포인트가 적립되었습니다." }
        assertEquals("포인트가 적립되었습니다.", lastMessage())
        // Keeps the first answer dialog so it can be confirmed after the second tap.
        val answer = ShadowDialog.getLatestDialog()
        // a second tap before the answer is confirmed: the server has the event done
        event.performClick()
        waitFor { lastMessage() == "이미 참여하신 이벤트입니다." }
        assertEquals("이미 참여하신 이벤트입니다.", lastMessage())
        // confirming the answer reloads the list: the message shows its point saved
        answer.findViewById<android.view.View>(R.id.btn_yes).performClick()
        waitFor { status() == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, status())
    }
}
