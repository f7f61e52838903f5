/*
 * Robolectric tests of the Room repositories, each test on a fresh in-memory LogiiDatabase. Talks,
 * talk rooms, courier companies and alim categories are written through the repositories and read
 * back. Deletions are made with raw SQL inserts into TB_DEL dated today. One test rebuilds
 * TB_COMPANY by hand to run the step from 12 to 13. Suspend calls run inside runBlocking, and
 * closing the database forces a query to fail.
 */
package app.talk.repository

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import app.dto.AlimListEntry
import app.dto.CourierCompany
import app.dto.TalkMessage
import com.skt.logii.data.database.dao.DAOException
import com.skt.logii.data.database.room.LogiiDatabase
import kotlinx.coroutines.runBlocking
import model.AlimCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room repositories over the checked-in LogiiDatabase_Impl, on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private lateinit var db: LogiiDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LogiiDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * A valid, unread cj talk sent on 20240501. sendTm is "10" plus msgId, so "01" gives "1001"
     * and each id gets its own time.
     */
    private fun talk(msgId: String, invNo: String) = TalkMessage().apply {
        courierCode = "cj"; this.msgId = msgId; this.invNo = invNo; content = "배송중"; valid = "Y"; read = "N"
        sendDt = "20240501"; sendTm = "10$msgId"
    }

    @Test
    fun theUpgradeFromVersion12AddsTheCvsnetCourier() {
        // TB_COMPANY as it stands at version 12: SEARCH_URL comes only with the step to 14
        val sql = db.openHelper.writableDatabase
        sql.execSQL("DROP TABLE TB_COMPANY")
        // The table is recreated empty, so any cvsnet row read back can come only from the
        // migration.
        sql.execSQL("CREATE TABLE TB_COMPANY (UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, COURIER_CODE TEXT NOT NULL DEFAULT '', LOGO TEXT, BANNER TEXT, HOME TEXT, PHONE TEXT, COURIER_NAME TEXT, ORDER_INDEX INTEGER NOT NULL DEFAULT 0, BOX_URL TEXT NULL DEFAULT '')")
        // get(null) reads a static field; isAccessible lets reflection reach it.
        val step = LogiiDatabase::class.java.getDeclaredField("MIGRATION_12_13").apply { isAccessible = true }.get(null) as Migration
        step.migrate(sql)
        sql.query("SELECT COURIER_NAME FROM TB_COMPANY WHERE COURIER_CODE = 'cvsnet'").use {
            assertTrue(it.moveToFirst())
            assertEquals("편의점택배", it.getString(0))
        }
    }

    @Test
    fun talksAreSavedListedAndMarkedRead() = runBlocking {
        val talks = TbTalksRepository(db.getTalkDao())
        talks.updateOrInsertTalk(talk("01", "111"))
        talks.updateOrInsertTalk(talk("02", "222"))
        // Both cj talks are listed, 01 before 02.
        assertEquals(listOf("01", "02"), talks.getListTalk("cj")!!.map { it.msgId })
        assertEquals("111", talks.getTalkWithInvNo("cj", "111")!!.invNo)
        // talk() saves both as unread "N", so both count as new until cj is marked read.
        assertEquals(2, talks.getNewCountWithCourierCode("cj"))
        talks.modifyTalkReadWithCourierCode("cj")
        assertEquals(0, talks.getNewCountWithCourierCode("cj"))
        // After invoice 111 is deleted, it no longer counts as a duplicate for cj.
        talks.deleteWithInvNo("cj", "111")
        assertEquals(false, talks.isDuplicatedTalkWithCodeInvNo("cj", "111"))
    }

    @Test
    fun aTalkSearchListsTheCouriersTalksHoldingTheKeywordButNotDeletedOnes() = runBlocking {
        val talks = TbTalksRepository(db.getTalkDao())
        talks.updateOrInsertTalk(talk("01", "111").apply { content = "배송완료" })
        talks.updateOrInsertTalk(talk("02", "222"))
        talks.updateOrInsertTalk(talk("03", "333").apply { content = "배송완료" })
        talks.updateOrInsertTalk(talk("04", "444").apply { courierCode = "epost"; content = "배송완료" })
        // Message 03 is marked deleted today, so the search for "완료" keeps only 01: 02 lacks the
        // keyword, 03 is deleted and 04 belongs to epost.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TB_DEL (MSG_ID, COURIER_CODE, DEL_DATE) VALUES (?, ?, date('now'))", arrayOf("03", "cj"))
        assertEquals(listOf("01"), talks.getListTalkSearch("cj", "완료")!!.map { it.msgId })
    }

    @Test
    fun aRoomIsAddedOnceAndThenUpdated() = runBlocking {
        val rooms = TbTalkRoomRepository(db.getTalkRoomDao())
        // Two entries for one courier: the second updates the room rather than adding one, leaving
        // a single room with title b and count 3.
        rooms.addTalkRoom(AlimListEntry().apply { courierCode = "cj"; msgId = "01"; count = 1; title = "a" })
        rooms.addTalkRoom(AlimListEntry().apply { courierCode = "cj"; msgId = "02"; count = 3; title = "b" })
        val list = rooms.getListTalkRoom()
        assertEquals(1, list.size)
        assertEquals("b", list[0].title)
        // getNewCount gives 3, the count of that one updated room.
        assertEquals(3, rooms.getNewCount())
        rooms.deleteWithCourierCode("cj")
        assertEquals(null, rooms.getTalkRoom("cj"))
    }

    @Test
    fun aGoodsRoomIsHiddenOnlyWhileItsMessageIsDeletedToday() = runBlocking {
        val rooms = TbTalkRoomRepository(db.getTalkRoomDao())
        rooms.addTalkRoom(AlimListEntry().apply { courierCode = "sfinder_goods"; msgId = "10"; title = "a" })
        assertEquals("10", rooms.getTalkRoom("sfinder_goods")!!.msgId)
        // A TB_DEL row dated today for message 10 hides the room found just before.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TB_DEL (MSG_ID, COURIER_CODE, DEL_DATE) VALUES (?, ?, date('now'))", arrayOf("10", "sfinder_goods"))
        assertEquals(null, rooms.getTalkRoom("sfinder_goods"))
    }

    @Test
    fun companiesAndCategoriesAreLookedUp() = runBlocking {
        val companies = TbCompanyRepository(db.getCompanyDao())
        companies.addCompany(CourierCompany().apply { courierCode = "cj"; courierName = "CJ"; isInv = "Y"; orderIndex = 2 })
        companies.addCompany(CourierCompany().apply { courierCode = "ep"; courierName = "EP"; isInv = "N"; orderIndex = 1 })
        // Only the company with isInv "Y" is offered for invoice search.
        assertEquals(listOf("cj"), companies.getCompanyListForInvSearch().map { it.courierCode })
        assertEquals("CJ", companies.getName("cj"))
        // An unknown code gives an empty name rather than null, and categories behave the same
        // way.
        assertEquals("", companies.getName("unknown"))
        val categories = AlimCategoryRepository(db.getCategoryDao())
        categories.addAlimCategory(AlimCategory(0, "M01", "쇼핑"))
        assertEquals("쇼핑", categories.getCateName("M01"))
        assertEquals("", categories.getCateName("M99"))
    }

    @Test
    fun aFailingQueryReachesTheCallerAsDaoException() = runBlocking {
        val talks = TbTalksRepository(db.getTalkDao())
        // Closing the database makes the next query fail; the repository rethrows the failure as
        // DAOException, with the method name in the message.
        db.close()
        try {
            talks.getListTalk("cj")
            // Runs only when no exception was thrown; an AssertionError is not a DAOException, so
            // it escapes the catch and fails the test.
            throw AssertionError("no exception")
        } catch (e: DAOException) {
            assertTrue(e.message!!.contains("getListTalk"))
        }
    }
}
