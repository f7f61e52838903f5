/*
 * Runs the app's JSON, XML, file and card-scan repositories against a new stub server for each
 * test, through ApiClient as initialized from the application context. The tests cover update
 * info, SMS auth and joining, registering, listing, tracing, reading and deleting an invoice, push
 * and gift settings, Q&A, a mobile change, a card upload, and failure once the server stops. The
 * repositories return kotlin Result, so assertions use getOrThrow, isSuccess or isFailure. Several
 * requests use the phone number stored in PrefStore during setup.
 */
package network

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.dto.TalkMessage
import app.local.PrefStore
import app.network.ApiClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.UpdateInfoStore
import stub.server.StubServer
import java.io.File

/** The app's repositories against the server stand-in, through ApiClient as the app builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRepositoriesTest {
    private lateinit var server: StubServer
    private val prefs = PrefStore.getInstance()
    /**
     * These getters build a new repository on every access, from the interfaces ApiClient holds at
     * that moment.
     */
    private val json get() = JsonNetworkRepository(ApiClient.jsonApiInterface)
    private val xml get() = XmlNetworkRepository(ApiClient.xmlApiInterface)

    @Before
    fun start() {
        server = StubServer.start(0)
        val context: Application = ApplicationProvider.getApplicationContext()
        // Preferences are initialized before ApiClient. The number is set afterwards, and the
        // parcel list requests pass prefs.number.
        prefs.initPreferences(context)
        ApiClient.initialize(context)
        prefs.number = "01012345678"
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads the code that the server recorded as sent to this mobile, through a plain OkHttp call
     * that bypasses the repositories.
     */
    private fun smsCode(mobile: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "/m.service.example/sms/outbox?mobile=$mobile").build()
    ).execute().body!!.string()

    /**
     * Only the courier code and the invoice number vary between calls; the title and content are
     * fixed.
     */
    private fun talk(comp: String, invNo: String) = TalkMessage().apply { courierCode = comp; this.invNo = invNo; title = "t"; content = "c" }

    @Test
    fun updateInfoFillsTheConfigAndThePreferences() = runBlocking {
        // The assertions after save show what UpdateInfoStore.save spreads out: URLs into
        // preferences, and action buttons into AppConfig.
        val info = xml.requestUpdateInfo("1.0", "1", 1080, 1920).getOrThrow()
        UpdateInfoStore.save(info)
        assertEquals("https://www.tracking.example/page/URL_ParcelReserve", prefs.getString("URL_ParcelReserve"))
        assertEquals(listOf("cj", "epost", "hanjin", "logii"), info.compList.comp.map { it.code })
        assertEquals("https://www.tracking.example/home/cj", info.compList.comp[0].homeUrl)
        assertEquals("문의하기", AppConfig.getActionButtons()["M01003"]!![0].title)
        // Downloads the first image of each of the first two couriers into cacheDir/img. The
        // result holds one boolean per file.
        val saved = FileRepository(ApiClient.fileInterface).downloadFiles(
            info.compList.comp.take(2).map { it.img[0].value }, File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "img"))
        assertEquals(listOf(true, true), saved)
    }

    @Test
    fun smsAuthThenJoin() = runBlocking {
        // With an empty code the request is answered "Y", with a wrong code "N", and with the code
        // read back from the server's outbox "Y" again.
        assertEquals("Y", json.requestAuthSMS("01099998888", "", "홍길동", "1").getOrThrow().result)
        assertEquals("N", json.requestAuthSMS("01099998888", "000000x", "홍길동", "1").getOrThrow().result)
        assertEquals("Y", json.requestAuthSMS("01099998888", smsCode("01099998888"), "홍길동", "1").getOrThrow().result)
        suspend fun join() = json.requestMJoinCreate("a@b.c", "pw", "홍길동", "01099998888", "Y", "Y", "Y", "N", "1")
        // The first join for this email succeeds. Repeating it returns the already-registered
        // message, and a join for a mobile not verified in this test gives "N".
        assertEquals("Y", join().getOrThrow().result)
        assertEquals("이미 가입된 이메일입니다.", join().getOrThrow().message)
        assertEquals("N", json.requestMJoinCreate("x@b.c", "pw", "김", "01011112222", "Y", "Y", "Y", "N", "1").getOrThrow().result)
    }

    @Test
    fun aRegisteredInvoiceIsListedTracedReadAndDeleted() = runBlocking {
        // Registering an invoice returns the message id that the parcel list and the delete call
        // then refer to.
        val msgId = json.requestSetInvoice(talk("cj", "111122223333"), 0, "1").getOrThrow()!!.msgId!!
        val room = xml.requestParcelList(prefs.number, "", "", "").getOrThrow().comp!!.single()
        assertEquals(msgId, room.msgId)
        // The unread count is "1" before requestParcelRead and "0" after it.
        assertEquals("1", room.count)
        val detail = xml.requestParcelDetail("cj", "111122223333", "1").getOrThrow()
        assertEquals(listOf("배송완료", "배송출발", "간선상차", "집화처리"), detail.invoice!!.traceList!!.traces.map { it.statusText })
        json.requestParcelRead("cj", "1").getOrThrow()
        assertEquals("0", xml.requestParcelList(prefs.number, "", "", "").getOrThrow().comp!!.single().count)
        assertTrue(xml.requestParcelReadDelete(msgId, "cj").isSuccess)
        // Deleting the same message a second time fails, with the server's message as the
        // exception text.
        assertEquals("삭제할 메시지가 없습니다.", xml.requestParcelReadDelete(msgId, "cj").exceptionOrNull()!!.message)
    }

    @Test
    fun anUnknownInvoiceIsRefused() = runBlocking {
        // Invoice "999" is unknown to the server: registering it returns an error object, and the
        // detail request returns an error text.
        assertNotNull(json.requestSetInvoice(talk("cj", "999"), 0, "1").getOrThrow()!!.error)
        assertEquals("조회된 운송장 정보가 없습니다.", xml.requestParcelDetail("cj", "999", "1").getOrThrow().error)
    }

    @Test
    fun settingsGiftsQuestionsAndCategories() = runBlocking {
        prefs.setGcm(true)
        // Push is enabled in preferences first, and the update must come back with no error.
        assertEquals(null, json.requestUpdatePush("Y", "N", "23:50", "07:00", "1").getOrThrow()!!.error)
        assertEquals("Y", json.requestPointGiftSend("1", "01055556666").getOrThrow().succ)
        // A second gift to the same number in this test is refused with an error.
        assertNotNull(json.requestPointGiftSend("1", "01055556666").getOrThrow().error)
        // The gift list comes back as a raw JSON string, so it is parsed here as an array.
        assertEquals("01055556666", JSONArray(json.requestPointGiftSentList("1").getOrThrow()).getJSONObject(0).getString("rp"))
        assertEquals("Y", json.requestLogiiQA("regist", "", "", "배송", "언제 오나요", "1", "", "").getOrThrow().result)
        assertNotNull(json.requestTaekbaeQA("", "", "cj", "1", "", "", "1").getOrThrow().error)
        assertEquals("M01", JSONArray(json.requestJsonData("alimcategory", "", "", "1").getOrThrow()).getJSONObject(0).getString("Categ_Id"))
    }

    @Test
    fun aMobileChangeNeedsTheMembersPassword() = runBlocking {
        prefs.saveLogin("nobody@b.c", "pw")
        // The login saved just before belongs to no member on the server, so the change is
        // refused.
        assertNotNull(json.requestUserMobileChange("1").getOrThrow()!!.error)
    }

    @Test
    fun aCardPictureIsUploadedForOcr() = runBlocking {
        // A blank 40×25 bitmap. The server's answer is parsed by AppUtils.parseXmlData into the
        // expected text.
        val answer = CardScanRepository(ApiClient.ocrApiService, "https://www.tracking.example/ocr")
            .upload(Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888))
        assertEquals("||카드를 네모칸 안으로 맞춰 촬영해 주세요.", app.local.AppUtils.parseXmlData(answer))
    }

    @Test
    fun aFailedRequestIsAFailure() = runBlocking {
        // With the server stopped, both the JSON and the XML repository return a failed Result
        // rather than throwing.
        server.stop()
        assertTrue(json.requestParcelRead("cj", "1").isFailure)
        assertTrue(xml.requestParcelList(prefs.number, "", "", "").isFailure)
    }
}
