/*
 * Defines the Room database for six tables: talk rooms, talks, shop logins, deleted-message
 * records, companies and alim categories. It also hands out one DAO instance of each kind per
 * database object. When the database is opened, the open delegate creates these tables on a fresh
 * file and checks an existing file against the expected schema. On every open it also starts
 * invalidation tracking, so that observed queries hear about writes. The same six table names
 * appear in four places: clearAllTables, the invalidation tracker, the CREATE/DROP statements and
 * the validation step. A table added or renamed in one of them has to change in all four.
 */
package com.skt.logii.data.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.talk.CategoryDao
import app.talk.CategoryDaoImpl
import app.talk.CompanyDao
import app.talk.CompanyDaoImpl
import app.talk.TalkDao
import app.talk.TalkDaoImpl
import app.talk.TalkRoomDao
import app.talk.TalkRoomDaoImpl
import kotlin.reflect.KClass

/**
 * Each abstract DAO getter of LogiiDatabase is answered here from a lazily built implementation
 * that receives this database. The open and validation behaviour is supplied to Room through
 * createOpenDelegate.
 */
public class LogiiDatabase_Impl : LogiiDatabase() {

    /**
     * Kotlin's default lazy initializer is synchronized, so concurrent first calls still build one
     * TalkDaoImpl, and every later call returns that same object for the life of this database
     * instance.
     */
    private val talkDaoLazy: Lazy<TalkDao> = lazy {
        TalkDaoImpl(this)
    }

    /**
     * Built on the first getCompanyDao call and reused after that, like the other lazy DAO fields.
     */
    private val companyDaoLazy: Lazy<CompanyDao> = lazy {
        CompanyDaoImpl(this)
    }

    /**
     * Built on the first getTalkRoomDao call and reused after that.
     */
    private val talkRoomDaoLazy: Lazy<TalkRoomDao> = lazy {
        TalkRoomDaoImpl(this)
    }

    /**
     * Built on the first getCategoryDao call and reused after that.
     */
    private val categoryDaoLazy: Lazy<CategoryDao> = lazy {
        CategoryDaoImpl(this)
    }

    /**
     * Reading the lazy value constructs TalkRoomDaoImpl on first use only; later calls return the
     * cached instance.
     */
    override fun getTalkRoomDao(): TalkRoomDao {
        return talkRoomDaoLazy.value
    }

    /**
     * Deletes the rows of all six tables but keeps their schema and indexes. The false argument
     * tells Room that no foreign keys need handling, which agrees with the empty foreign-key sets
     * in onValidateSchema. A table missing from this list would keep its rows after a clear.
     */
    override fun clearAllTables() {
        super.performClear(false, "TB_TALK_ROOMS", "TB_TALKS", "TB_SHOP_LOGIN", "TB_DEL", "TB_COMPANY", "TB_ALIMCATEGORY")
    }

    /**
     * Both maps stay empty: the schema declares no FTS tables whose shadow tables need mapping and
     * no views that depend on tables. Only the six listed tables are watched, so writes to any
     * table left off this list would not notify observers of queries on it.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "TB_TALK_ROOMS", "TB_TALKS", "TB_SHOP_LOGIN", "TB_DEL", "TB_COMPANY", "TB_ALIMCATEGORY")
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 27 with its identity hash and legacy identity hash
        val openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(27, "36f94ab3ac12cb49db0780d92867a591", "78cecea66ab0cbe9ab72b620848031eb") {
            // Runs only when Room finds a brand-new database file. IF NOT EXISTS makes each
            // statement a no-op for a table or index that is already there. Every column type,
            // nullability and default written here must match the expectations built in
            // onValidateSchema, or later opens will fail validation.
            override fun createAllTables(connection: SQLiteConnection) {
                // Only CATE_NAME, ICON_URL, SEND_DT and SEND_TM lack NOT NULL, so only they can
                // hold null. Every other column falls back to its default when an insert omits it;
                // for example, DELETED becomes 'N' and COUNT becomes 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_TALK_ROOMS` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `COURIER_CODE` TEXT NOT NULL DEFAULT '', `MSG_ID` TEXT NOT NULL DEFAULT '', `COUNT` INTEGER NOT NULL DEFAULT 0, `TITLE` TEXT NOT NULL DEFAULT '', `CATE_NAME` TEXT DEFAULT '', `ICON_URL` TEXT DEFAULT '', `SEND_DT` TEXT DEFAULT '', `SEND_TM` TEXT DEFAULT '', `LINK_URL` TEXT NOT NULL DEFAULT '', `LINK_TARGET` TEXT NOT NULL DEFAULT '', `DELETED` TEXT NOT NULL DEFAULT 'N', `OPTION` TEXT NOT NULL DEFAULT '', `RSVD1` TEXT NOT NULL DEFAULT '', `RSVD2` TEXT NOT NULL DEFAULT '', `RSVD3` TEXT NOT NULL DEFAULT '', `RSVD4` TEXT NOT NULL DEFAULT '', `RSVD5` TEXT NOT NULL DEFAULT '', `CATE` TEXT NOT NULL DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `ROOM_COURIER_CODE` ON `TB_TALK_ROOMS` (`COURIER_CODE`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `ROOM_SEND_DT` ON `TB_TALK_ROOMS` (`SEND_DT`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `ROOM_SEND_TM` ON `TB_TALK_ROOMS` (`SEND_TM`)")
                // UID here carries DEFAULT 0 alongside AUTOINCREMENT, and the validation entry for
                // this column expects default "0". The two must be changed together. READ, VALID
                // and DELETED default to 'N', TYPE to 'AF' and STATUS_IDX to -1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_TALKS` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `COURIER_CODE` TEXT NOT NULL DEFAULT '', `MSG_ID` TEXT NOT NULL DEFAULT '', `CONTENT` TEXT NOT NULL DEFAULT '', `PROD_NAME` TEXT NOT NULL DEFAULT '', `ICON_URL` TEXT DEFAULT '', `EVT_URL` TEXT NOT NULL DEFAULT '', `SEND_DT` TEXT DEFAULT '', `SEND_TM` TEXT DEFAULT '', `READ` TEXT NOT NULL DEFAULT 'N', `VALID` TEXT NOT NULL DEFAULT 'N', `INVNO` TEXT DEFAULT '', `DELETED` TEXT NOT NULL DEFAULT 'N', `TYPE` TEXT DEFAULT 'AF', `LINK_TARGET` TEXT DEFAULT '', `MSG_SCATE` TEXT DEFAULT '', `TITLE` TEXT NOT NULL DEFAULT '', `AD_CONTENT` TEXT NOT NULL DEFAULT '', `STATUS_IDX` INTEGER NOT NULL DEFAULT -1, `EMOJI` TEXT NOT NULL DEFAULT '', `ALLTEXT` TEXT NOT NULL DEFAULT '', `INV_NO` TEXT DEFAULT '', `CATE_NAME` TEXT DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `TLAKS_COURIER_CODE` ON `TB_TALKS` (`COURIER_CODE`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `TLAKS_MSG_ID` ON `TB_TALKS` (`MSG_ID`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `TLAKS_SEND_DT` ON `TB_TALKS` (`SEND_DT`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `TLAKS_SEND_TM` ON `TB_TALKS` (`SEND_TM`)")
                // SHOP_ID is NOT NULL with no default, so every insert must supply it. AUTO_REG
                // and AUTO_LOGIN default to 1 and FAIL_COUNT to 0, yet all three stay nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_SHOP_LOGIN` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SHOP_ID` TEXT NOT NULL, `LOGIN_ID` TEXT, `LOGIN_PASS` TEXT, `AUTO_REG` INTEGER DEFAULT 1, `AUTO_LOGIN` INTEGER DEFAULT 1, `FAIL_COUNT` INTEGER DEFAULT 0)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `SHOP_LOGIN_ID` ON `TB_SHOP_LOGIN` (`SHOP_ID`)")
                // MSG_ID is the only NOT NULL column besides UID. COURIER_CODE and DEL_DATE
                // default to '' but may be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_DEL` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MSG_ID` TEXT NOT NULL DEFAULT '', `COURIER_CODE` TEXT DEFAULT '', `DEL_DATE` TEXT DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `DEL_MSG_ID` ON `TB_DEL` (`MSG_ID`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `DEL_COURIER_CODE` ON `TB_DEL` (`COURIER_CODE`)")
                // ORDER_INDEX, ISINV and ISINVNUM are NOT NULL. All other columns except UID may
                // be null and default to '' when omitted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_COMPANY` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `COURIER_CODE` TEXT DEFAULT '', `LOGO` TEXT DEFAULT '', `BANNER` TEXT DEFAULT '', `HOME` TEXT DEFAULT '', `PHONE` TEXT DEFAULT '', `COURIER_NAME` TEXT DEFAULT '', `ORDER_INDEX` INTEGER NOT NULL DEFAULT 0, `BOX_URL` TEXT DEFAULT '', `SEARCH_URL` TEXT DEFAULT '', `ISINV` TEXT NOT NULL DEFAULT '', `ISINVNUM` TEXT NOT NULL DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `COMPANY_COURIER_CODE` ON `TB_COMPANY` (`COURIER_CODE`)")
                // Two-column table apart from UID. CATE_ID is required and defaults to '', while
                // CATE_NAME may be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TB_ALIMCATEGORY` (`UID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CATE_ID` TEXT NOT NULL DEFAULT '', `CATE_NAME` TEXT DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `ALIMCATEGORY_CATE_ID` ON `TB_ALIMCATEGORY` (`CATE_ID`)")
                // Room reads room_master_table on later opens to compare the stored identity hash
                // with the one this delegate was built with.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash must be the same string as the first hash given to the
                // RoomOpenDelegate constructor above. If the two differ, Room treats the file as
                // having an unexpected schema.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36f94ab3ac12cb49db0780d92867a591')")
            }

            // Drops only the six app tables; their indexes go with them, because SQLite removes a
            // table's indexes when the table is dropped. room_master_table is not dropped here.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `TB_TALK_ROOMS`")
                connection.execSQL("DROP TABLE IF EXISTS `TB_TALKS`")
                connection.execSQL("DROP TABLE IF EXISTS `TB_SHOP_LOGIN`")
                connection.execSQL("DROP TABLE IF EXISTS `TB_DEL`")
                connection.execSQL("DROP TABLE IF EXISTS `TB_COMPANY`")
                connection.execSQL("DROP TABLE IF EXISTS `TB_ALIMCATEGORY`")
            }

            // Nothing extra runs after the tables are first created; all setup is in
            // createAllTables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts the invalidation tracker on this connection so that change notifications for
            // the tables registered in createInvalidationTracker work from the first query.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // No work is needed after migrations complete.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Removes Room's FTS content-sync triggers before any migration runs, so they cannot
            // fire while tables are being altered.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Compares each table's expected schema with the one found in the database
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Column arguments are: name, SQL type, notNull, primary-key position (1 for UID,
                // 0 for all others), default value as SQL text, and a source marker. For example,
                // CATE_NAME is false/"''" because the CREATE statement gives it DEFAULT '' without
                // NOT NULL.
                val columnsTbTalkRooms: MutableMap<String, TableInfo.Column> = mutableMapOf()
                columnsTbTalkRooms.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                columnsTbTalkRooms.put("COURIER_CODE", TableInfo.Column("COURIER_CODE", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("MSG_ID", TableInfo.Column("MSG_ID", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("COUNT", TableInfo.Column("COUNT", "INTEGER", true, 0, "0", 1))
                columnsTbTalkRooms.put("TITLE", TableInfo.Column("TITLE", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("CATE_NAME", TableInfo.Column("CATE_NAME", "TEXT", false, 0, "''", 1))
                columnsTbTalkRooms.put("ICON_URL", TableInfo.Column("ICON_URL", "TEXT", false, 0, "''", 1))
                columnsTbTalkRooms.put("SEND_DT", TableInfo.Column("SEND_DT", "TEXT", false, 0, "''", 1))
                columnsTbTalkRooms.put("SEND_TM", TableInfo.Column("SEND_TM", "TEXT", false, 0, "''", 1))
                columnsTbTalkRooms.put("LINK_URL", TableInfo.Column("LINK_URL", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("LINK_TARGET", TableInfo.Column("LINK_TARGET", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("DELETED", TableInfo.Column("DELETED", "TEXT", true, 0, "'N'", 1))
                columnsTbTalkRooms.put("OPTION", TableInfo.Column("OPTION", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("RSVD1", TableInfo.Column("RSVD1", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("RSVD2", TableInfo.Column("RSVD2", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("RSVD3", TableInfo.Column("RSVD3", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("RSVD4", TableInfo.Column("RSVD4", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("RSVD5", TableInfo.Column("RSVD5", "TEXT", true, 0, "''", 1))
                columnsTbTalkRooms.put("CATE", TableInfo.Column("CATE", "TEXT", true, 0, "''", 1))
                // No foreign keys are expected. This must stay in step with the false passed to
                // performClear in clearAllTables.
                val foreignKeysTbTalkRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbTalkRooms: MutableSet<TableInfo.Index> = mutableSetOf()
                // Each index is non-unique and covers a single column in ascending order, matching
                // the plain CREATE INDEX statements.
                indicesTbTalkRooms.add(TableInfo.Index("ROOM_COURIER_CODE", false, listOf("COURIER_CODE"), listOf("ASC")))
                indicesTbTalkRooms.add(TableInfo.Index("ROOM_SEND_DT", false, listOf("SEND_DT"), listOf("ASC")))
                indicesTbTalkRooms.add(TableInfo.Index("ROOM_SEND_TM", false, listOf("SEND_TM"), listOf("ASC")))
                val infoTbTalkRooms = TableInfo("TB_TALK_ROOMS", columnsTbTalkRooms, foreignKeysTbTalkRooms, indicesTbTalkRooms)
                // TableInfo.read builds the same kind of description from the live database, and
                // equals compares columns, foreign keys and indices as a whole.
                val existingTbTalkRooms: TableInfo = TableInfo.read(connection, "TB_TALK_ROOMS")
                // The first table that differs ends validation immediately, so tables checked
                // after it are not examined on that open. The message names the table and its
                // entity class and prints both the expected and the found descriptions.
                if (!infoTbTalkRooms.equals(existingTbTalkRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_TALK_ROOMS(com.skt.logii.data.database.room.entity.TbTalkRooms).\n Expected:\n" + infoTbTalkRooms + "\n Found:\n" + existingTbTalkRooms)
                }
                // Same check for TB_TALKS; its UID entry is the only primary key here that expects
                // a non-null default.
                val columnsTbTalks: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Expects default "0" on the primary key because the CREATE statement declares
                // DEFAULT 0 for UID. Removing one without the other makes validation fail.
                columnsTbTalks.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, "0", 1))
                columnsTbTalks.put("COURIER_CODE", TableInfo.Column("COURIER_CODE", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("MSG_ID", TableInfo.Column("MSG_ID", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("CONTENT", TableInfo.Column("CONTENT", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("PROD_NAME", TableInfo.Column("PROD_NAME", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("ICON_URL", TableInfo.Column("ICON_URL", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("EVT_URL", TableInfo.Column("EVT_URL", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("SEND_DT", TableInfo.Column("SEND_DT", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("SEND_TM", TableInfo.Column("SEND_TM", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("READ", TableInfo.Column("READ", "TEXT", true, 0, "'N'", 1))
                columnsTbTalks.put("VALID", TableInfo.Column("VALID", "TEXT", true, 0, "'N'", 1))
                columnsTbTalks.put("INVNO", TableInfo.Column("INVNO", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("DELETED", TableInfo.Column("DELETED", "TEXT", true, 0, "'N'", 1))
                columnsTbTalks.put("TYPE", TableInfo.Column("TYPE", "TEXT", false, 0, "'AF'", 1))
                columnsTbTalks.put("LINK_TARGET", TableInfo.Column("LINK_TARGET", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("MSG_SCATE", TableInfo.Column("MSG_SCATE", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("TITLE", TableInfo.Column("TITLE", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("AD_CONTENT", TableInfo.Column("AD_CONTENT", "TEXT", true, 0, "''", 1))
                // STATUS_IDX is expected to default to -1, the only negative default in the
                // schema.
                columnsTbTalks.put("STATUS_IDX", TableInfo.Column("STATUS_IDX", "INTEGER", true, 0, "-1", 1))
                columnsTbTalks.put("EMOJI", TableInfo.Column("EMOJI", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("ALLTEXT", TableInfo.Column("ALLTEXT", "TEXT", true, 0, "''", 1))
                columnsTbTalks.put("INV_NO", TableInfo.Column("INV_NO", "TEXT", false, 0, "''", 1))
                columnsTbTalks.put("CATE_NAME", TableInfo.Column("CATE_NAME", "TEXT", false, 0, "''", 1))
                val foreignKeysTbTalks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbTalks: MutableSet<TableInfo.Index> = mutableSetOf()
                indicesTbTalks.add(TableInfo.Index("TLAKS_COURIER_CODE", false, listOf("COURIER_CODE"), listOf("ASC")))
                indicesTbTalks.add(TableInfo.Index("TLAKS_MSG_ID", false, listOf("MSG_ID"), listOf("ASC")))
                indicesTbTalks.add(TableInfo.Index("TLAKS_SEND_DT", false, listOf("SEND_DT"), listOf("ASC")))
                indicesTbTalks.add(TableInfo.Index("TLAKS_SEND_TM", false, listOf("SEND_TM"), listOf("ASC")))
                val infoTbTalks = TableInfo("TB_TALKS", columnsTbTalks, foreignKeysTbTalks, indicesTbTalks)
                val existingTbTalks: TableInfo = TableInfo.read(connection, "TB_TALKS")
                if (!infoTbTalks.equals(existingTbTalks)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_TALKS(com.skt.logii.data.database.room.entity.TbTalks).\n Expected:\n" + infoTbTalks + "\n Found:\n" + existingTbTalks)
                }
                // Same check for TB_SHOP_LOGIN. SHOP_ID, LOGIN_ID and LOGIN_PASS expect no default
                // (null), unlike most text columns elsewhere.
                val columnsTbShopLogin: MutableMap<String, TableInfo.Column> = mutableMapOf()
                columnsTbShopLogin.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                columnsTbShopLogin.put("SHOP_ID", TableInfo.Column("SHOP_ID", "TEXT", true, 0, null, 1))
                columnsTbShopLogin.put("LOGIN_ID", TableInfo.Column("LOGIN_ID", "TEXT", false, 0, null, 1))
                columnsTbShopLogin.put("LOGIN_PASS", TableInfo.Column("LOGIN_PASS", "TEXT", false, 0, null, 1))
                // AUTO_REG, AUTO_LOGIN and FAIL_COUNT are nullable yet expect defaults "1", "1"
                // and "0", mirroring the CREATE statement.
                columnsTbShopLogin.put("AUTO_REG", TableInfo.Column("AUTO_REG", "INTEGER", false, 0, "1", 1))
                columnsTbShopLogin.put("AUTO_LOGIN", TableInfo.Column("AUTO_LOGIN", "INTEGER", false, 0, "1", 1))
                columnsTbShopLogin.put("FAIL_COUNT", TableInfo.Column("FAIL_COUNT", "INTEGER", false, 0, "0", 1))
                val foreignKeysTbShopLogin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbShopLogin: MutableSet<TableInfo.Index> = mutableSetOf()
                indicesTbShopLogin.add(TableInfo.Index("SHOP_LOGIN_ID", false, listOf("SHOP_ID"), listOf("ASC")))
                val infoTbShopLogin = TableInfo("TB_SHOP_LOGIN", columnsTbShopLogin, foreignKeysTbShopLogin, indicesTbShopLogin)
                val existingTbShopLogin: TableInfo = TableInfo.read(connection, "TB_SHOP_LOGIN")
                if (!infoTbShopLogin.equals(existingTbShopLogin)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_SHOP_LOGIN(com.skt.logii.data.database.room.entity.TbShopLogin).\n Expected:\n" + infoTbShopLogin + "\n Found:\n" + existingTbShopLogin)
                }
                // Same check for TB_DEL with its two single-column indexes on MSG_ID and
                // COURIER_CODE.
                val columnsTbDel: MutableMap<String, TableInfo.Column> = mutableMapOf()
                columnsTbDel.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                columnsTbDel.put("MSG_ID", TableInfo.Column("MSG_ID", "TEXT", true, 0, "''", 1))
                columnsTbDel.put("COURIER_CODE", TableInfo.Column("COURIER_CODE", "TEXT", false, 0, "''", 1))
                columnsTbDel.put("DEL_DATE", TableInfo.Column("DEL_DATE", "TEXT", false, 0, "''", 1))
                val foreignKeysTbDel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbDel: MutableSet<TableInfo.Index> = mutableSetOf()
                indicesTbDel.add(TableInfo.Index("DEL_MSG_ID", false, listOf("MSG_ID"), listOf("ASC")))
                indicesTbDel.add(TableInfo.Index("DEL_COURIER_CODE", false, listOf("COURIER_CODE"), listOf("ASC")))
                val infoTbDel = TableInfo("TB_DEL", columnsTbDel, foreignKeysTbDel, indicesTbDel)
                val existingTbDel: TableInfo = TableInfo.read(connection, "TB_DEL")
                if (!infoTbDel.equals(existingTbDel)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_DEL(com.skt.logii.data.database.room.entity.TbDel).\n Expected:\n" + infoTbDel + "\n Found:\n" + existingTbDel)
                }
                // Same check for TB_COMPANY. Here ORDER_INDEX, ISINV and ISINVNUM are the only NOT
                // NULL columns other than UID.
                val columnsTbCompany: MutableMap<String, TableInfo.Column> = mutableMapOf()
                columnsTbCompany.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                columnsTbCompany.put("COURIER_CODE", TableInfo.Column("COURIER_CODE", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("LOGO", TableInfo.Column("LOGO", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("BANNER", TableInfo.Column("BANNER", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("HOME", TableInfo.Column("HOME", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("PHONE", TableInfo.Column("PHONE", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("COURIER_NAME", TableInfo.Column("COURIER_NAME", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("ORDER_INDEX", TableInfo.Column("ORDER_INDEX", "INTEGER", true, 0, "0", 1))
                columnsTbCompany.put("BOX_URL", TableInfo.Column("BOX_URL", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("SEARCH_URL", TableInfo.Column("SEARCH_URL", "TEXT", false, 0, "''", 1))
                columnsTbCompany.put("ISINV", TableInfo.Column("ISINV", "TEXT", true, 0, "''", 1))
                columnsTbCompany.put("ISINVNUM", TableInfo.Column("ISINVNUM", "TEXT", true, 0, "''", 1))
                val foreignKeysTbCompany: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbCompany: MutableSet<TableInfo.Index> = mutableSetOf()
                indicesTbCompany.add(TableInfo.Index("COMPANY_COURIER_CODE", false, listOf("COURIER_CODE"), listOf("ASC")))
                val infoTbCompany = TableInfo("TB_COMPANY", columnsTbCompany, foreignKeysTbCompany, indicesTbCompany)
                val existingTbCompany: TableInfo = TableInfo.read(connection, "TB_COMPANY")
                if (!infoTbCompany.equals(existingTbCompany)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_COMPANY(com.skt.logii.data.database.room.entity.TbCompany).\n Expected:\n" + infoTbCompany + "\n Found:\n" + existingTbCompany)
                }
                // Same check for TB_ALIMCATEGORY, the last table validated.
                val columnsTbAlimCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
                columnsTbAlimCategory.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                columnsTbAlimCategory.put("CATE_ID", TableInfo.Column("CATE_ID", "TEXT", true, 0, "''", 1))
                columnsTbAlimCategory.put("CATE_NAME", TableInfo.Column("CATE_NAME", "TEXT", false, 0, "''", 1))
                val foreignKeysTbAlimCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val indicesTbAlimCategory: MutableSet<TableInfo.Index> = mutableSetOf()
                indicesTbAlimCategory.add(TableInfo.Index("ALIMCATEGORY_CATE_ID", false, listOf("CATE_ID"), listOf("ASC")))
                val infoTbAlimCategory = TableInfo("TB_ALIMCATEGORY", columnsTbAlimCategory, foreignKeysTbAlimCategory, indicesTbAlimCategory)
                val existingTbAlimCategory: TableInfo = TableInfo.read(connection, "TB_ALIMCATEGORY")
                if (!infoTbAlimCategory.equals(existingTbAlimCategory)) {
                    return RoomOpenDelegate.ValidationResult(false, "TB_ALIMCATEGORY(com.skt.logii.data.database.room.entity.TbAlimCategory).\n Expected:\n" + infoTbAlimCategory + "\n Found:\n" + existingTbAlimCategory)
                }
                // Reached only when all six tables match their expected descriptions; a null
                // message means there is nothing to report.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return openDelegate
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares. Room uses this
     * map to check that any required converters were supplied to the database builder.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverterClasses: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        typeConverterClasses.put(TalkDao::class, TalkDaoImpl.getRequiredConverters())
        typeConverterClasses.put(CompanyDao::class, CompanyDaoImpl.getRequiredConverters())
        typeConverterClasses.put(TalkRoomDao::class, TalkRoomDaoImpl.getRequiredConverters())
        typeConverterClasses.put(CategoryDao::class, CategoryDaoImpl.getRequiredConverters())
        return typeConverterClasses
    }

    /**
     * No auto-migration spec classes are needed, so the returned set is empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * The returned list is always empty, so this class provides Room with no automatic migration
     * between schema versions.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = mutableListOf()
        return autoMigrations
    }

    /**
     * Returns the single lazily built TalkDaoImpl for this database instance.
     */
    override fun getTalkDao(): TalkDao {
        return talkDaoLazy.value
    }

    /**
     * Returns the single lazily built CategoryDaoImpl for this database instance.
     */
    override fun getCategoryDao(): CategoryDao {
        return categoryDaoLazy.value
    }

    /**
     * Returns the single lazily built CompanyDaoImpl for this database instance.
     */
    override fun getCompanyDao(): CompanyDao {
        return companyDaoLazy.value
    }
}
