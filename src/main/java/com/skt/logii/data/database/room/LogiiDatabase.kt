package com.skt.logii.data.database.room

import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import app.talk.CategoryDao
import app.talk.CompanyDao
import app.talk.TalkDao
import app.talk.TalkRoomDao
import model.AlimCategory
import model.CompanyInfo as Company
import model.Del
import model.TalkRoom
import model.TbTalk as Talk
import app.local.Logger

/**
 * Room generates the implementation of this abstract class from these entities. Version 27 is the
 * schema the migrations must reach, and Room checks the migrated tables against the entities when
 * it opens the file. With exportSchema false, no schema JSON is written. milliSecondsToFormat
 * supplies the converters Room applies to entity fields.
 */
@Database(entities = [Company::class , Talk::class , TalkRoom::class , Del::class , AlimCategory::class] , version = 27 , exportSchema = false)
@TypeConverters(milliSecondsToFormat::class)

abstract class LogiiDatabase: RoomDatabase() {
    /**
     * Room generates these DAO accessors, and callers reach the tables through them on the
     * instance returned by getDatabase.
     */
    abstract fun getTalkDao(): TalkDao
    abstract fun getTalkRoomDao(): TalkRoomDao
    abstract fun getCompanyDao(): CompanyDao
    abstract fun getCategoryDao(): CategoryDao

    companion object {
        @Volatile
        private var INSTANCE: LogiiDatabase? = null

        /**
         * Builds the statement without checking the table, and SQLite rejects it if the column
         * already exists. SQLite accepts a NOT NULL added column only with a non-null DEFAULT,
         * which is why every NOT NULL column passed here carries one. Table and column text is
         * spliced in unquoted, so callers pass fixed literals.
         */
        private fun buildAddColumnSql(tableName: String, column: String): String =
            "ALTER TABLE $tableName ADD COLUMN $column"

        // 컬럼이 없을 때만 추가
        private fun insertColumnIfAbsent(dbConn: SupportSQLiteDatabase, tableName: String, newColumnName: String, query: String) {
            val exists = dbConn.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                if (nameIndex == -1) return@use false
                while (cursor.moveToNext()) {
                    if (cursor.getString(nameIndex) == newColumnName) {
                        return@use true
                    }
                }
                false
            }
            // query holds the full column definition, while newColumnName is used only for the
            // lookup, so both must name the same column.
            if (!exists) {
                dbConn.execSQL("ALTER TABLE $tableName ADD COLUMN $query")
            }
        }

        /**
         * Has no WHERE clause, so every row gets destColumn overwritten with its own srcColumn
         * value, NULL included. MIGRATION_22_23 is its only caller.
         */
        private fun buildCopyColumnSql(tableName: String, srcColumn: String, destColumn: String): String {
            return "UPDATE $tableName SET $destColumn = $srcColumn"
        }
            
            // 테이블에 특정 컬럼이 존재하는지 확인하는 메서드
            private fun columnExists(dbConn: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
                // Same probe as insertColumnIfAbsent. A table with no columns reported, such as
                // one that does not exist, yields no rows and so false. The rebuild steps call it
                // after the rename, so they probe the _OLD name to choose between the old column
                // and an '' literal.
                return dbConn.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    if (nameIndex == -1) return@use false
                    while (cursor.moveToNext()) {
                        if (cursor.getString(nameIndex) == columnName) {
                            return@use true
                        }
                    }
                    false
                }
            }

         // 버전 26 -> 27 마이그레이션 - TB_TALKS 테이블과 company 테이블로 재생성        
        private val MIGRATION_26_27 = object : Migration(26, 27) {

            // Talks are rebuilt before companies. Room runs the whole migrate call inside one
            // transaction, so a failure in either rebuild rolls both back and leaves the file at
            // version 26.
            override fun migrate(db: SupportSQLiteDatabase) {
               recreateTalksTable(db)
               recreateCompanyTable(db)
            }
        }
        
        // TB_COMPANY 테이블을 재생성하는 메서드
        private fun recreateCompanyTable(dbConn: SupportSQLiteDatabase) {
            // 1. 기존 테이블 이름 변경
            dbConn.execSQL("ALTER TABLE TB_COMPANY RENAME TO TB_COMPANY_OLD")
            
            // 2. 새 스키마에 맞게 테이블 생성
            dbConn.execSQL("""
                CREATE TABLE IF NOT EXISTS TB_COMPANY (
                    UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    COURIER_CODE TEXT DEFAULT '',
                    LOGO TEXT DEFAULT '',
                    BANNER TEXT DEFAULT '',
                    HOME TEXT DEFAULT '',
                    PHONE TEXT DEFAULT '',
                    COURIER_NAME TEXT DEFAULT '',
                    ORDER_INDEX INTEGER NOT NULL DEFAULT 0,
                    BOX_URL TEXT DEFAULT '',
                    SEARCH_URL TEXT DEFAULT '',
                    ISINV TEXT NOT NULL DEFAULT '',
                    ISINVNUM TEXT NOT NULL DEFAULT ''
                )
            """.trimIndent())

            // 기존 테이블 컬럼 확인
            val hasCourierName = columnExists(dbConn, "TB_COMPANY_OLD", "COURIER_NAME")
            // Each flag picks either the old column or an empty-string literal for the SELECT
            // below. The other nine columns, UID through SEARCH_URL, are read as they stand, so
            // the old table must have them. Example: an old TB_COMPANY with ISINV but without
            // ISINVNUM copies ISINV and writes '' for ISINVNUM.
            val hasIsInv = columnExists(dbConn, "TB_COMPANY_OLD", "ISINV")
            // INSERT ... SELECT pairs columns by position, not by name, so the AS aliases only
            // label a slot and both lists must keep the same order. UID values are kept, and
            // AUTOINCREMENT later continues above the largest copied UID. The drop comes before
            // the index is created because index names are global: an index named
            // COMPANY_COURIER_CODE moves with the renamed table, and until that table is dropped
            // IF NOT EXISTS would skip the new one.
            val hasIsInvNum = columnExists(dbConn, "TB_COMPANY_OLD", "ISINVNUM")
            
            // 존재하는 컬럼만 복사
            val copyColumnsSQL = """
                INSERT INTO TB_COMPANY (
                    UID, COURIER_CODE, LOGO, BANNER, HOME, PHONE,
                    COURIER_NAME, ORDER_INDEX, BOX_URL, SEARCH_URL, ISINV, ISINVNUM
                )
                SELECT
                    UID, COURIER_CODE, LOGO, BANNER, HOME, PHONE,
                    ${if (hasCourierName) "COURIER_NAME" else "'' AS COURIER_NAME"},
                    ORDER_INDEX, BOX_URL, SEARCH_URL,
                    ${if (hasIsInv) "ISINV" else "'' AS ISINV"},
                    ${if (hasIsInvNum) "ISINVNUM" else "'' AS ISINVNUM"}
                FROM TB_COMPANY_OLD
            """.trimIndent()
            
            // 3. 기존 데이터 복사
            dbConn.execSQL(copyColumnsSQL)
            
            // 4. 기존 테이블 삭제
            dbConn.execSQL("DROP TABLE TB_COMPANY_OLD")
            
            // 5. 인덱스 재생성
            dbConn.execSQL("CREATE INDEX IF NOT EXISTS COMPANY_COURIER_CODE ON TB_COMPANY(COURIER_CODE)")
        }

        // TB_TALKS 테이블을 재생성하는 메서드
        private fun recreateTalksTable(dbConn: SupportSQLiteDatabase) {
            // 1. 기존 테이블 이름 변경
            dbConn.execSQL("ALTER TABLE TB_TALKS RENAME TO TB_TALKS_OLD")
            
            // 2. 새 스키마에 맞게 테이블 생성
            dbConn.execSQL("""
                CREATE TABLE IF NOT EXISTS TB_TALKS (
                    UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,
                    COURIER_CODE TEXT NOT NULL DEFAULT '',
                    MSG_ID TEXT NOT NULL DEFAULT '',
                    CONTENT TEXT NOT NULL DEFAULT '',
                    PROD_NAME TEXT NOT NULL DEFAULT '',
                    ICON_URL TEXT DEFAULT '',
                    EVT_URL TEXT NOT NULL DEFAULT '',
                    SEND_DT TEXT DEFAULT '',
                    SEND_TM TEXT DEFAULT '',
                    READ TEXT NOT NULL DEFAULT 'N',
                    VALID TEXT NOT NULL DEFAULT 'N',
                    INVNO TEXT DEFAULT '',
                    DELETED TEXT NOT NULL DEFAULT 'N',
                    TYPE TEXT DEFAULT 'AF',
                    LINK_TARGET TEXT DEFAULT '',
                    MSG_SCATE TEXT DEFAULT '',
                    TITLE TEXT NOT NULL DEFAULT '',
                    AD_CONTENT TEXT NOT NULL DEFAULT '',
                    STATUS_IDX INTEGER NOT NULL DEFAULT -1,
                    EMOJI TEXT NOT NULL DEFAULT '',
                    ALLTEXT TEXT NOT NULL DEFAULT '',
                    INV_NO TEXT DEFAULT '',
                    CATE_NAME TEXT DEFAULT ''
                )
            """.trimIndent())
            
            // 3. 기존 테이블에 ALLTEXT 컬럼이 있는지 확인
            val hasAllTextColumn = columnExists(dbConn, "TB_TALKS_OLD", "ALLTEXT")
            
            // 4. 기존 데이터 복사 (ALLTEXT 컬럼 존재 여부에 따라 다르게 처리)
            val insertSQL = if (hasAllTextColumn) {
                """
                    INSERT INTO TB_TALKS (
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, INVNO, DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, ALLTEXT, INV_NO, CATE_NAME
                    )
                    SELECT
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, INVNO, DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, ALLTEXT, INV_NO, CATE_NAME
                    FROM TB_TALKS_OLD
                """
            } else {
                """
                    INSERT INTO TB_TALKS (
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, INVNO, DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, ALLTEXT, INV_NO, CATE_NAME
                    )
                    SELECT
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, INVNO, DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, '' AS ALLTEXT, INV_NO, CATE_NAME
                    FROM TB_TALKS_OLD
                """
            }
            
            // Only ALLTEXT is probed. The other 22 columns, INV_NO and CATE_NAME included, are
            // read directly, so they must exist in TB_TALKS_OLD, as they do after MIGRATION_25_26
            // rebuilt it. INSERT ... SELECT does not turn an explicit NULL into a column DEFAULT,
            // so every copied value bound for a NOT NULL column must be non-null. trimIndent is
            // applied here because the text comes from two branches.
            dbConn.execSQL(insertSQL.trimIndent())
            
            // 5. 기존 테이블 삭제
            dbConn.execSQL("DROP TABLE TB_TALKS_OLD")
            
            // 6. 인덱스 재생성
            dbConn.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_COURIER_CODE ON TB_TALKS(COURIER_CODE)")
            // These run after DROP TABLE TB_TALKS_OLD because a renamed table keeps its indexes
            // under their global names until it is dropped. Created earlier, these IF NOT EXISTS
            // statements would find those names and create nothing on the new table.
            dbConn.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_MSG_ID ON TB_TALKS(MSG_ID)")
            dbConn.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_SEND_DT ON TB_TALKS(SEND_DT)")
            dbConn.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_SEND_TM ON TB_TALKS(SEND_TM)")
        }

        private val MIGRATION_25_26 = object : Migration( 25, 26) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Follows the same rename, create, copy and drop order as recreateTalksTable, but
                // probes four columns separately. It can therefore start from any TB_TALKS that
                // still has the other 19 columns.
                Logger.logDebug(" 마이그레이션 스타트 !!")
                
                // 테이블 재생성
                db.execSQL("ALTER TABLE TB_TALKS RENAME TO TB_TALKS_OLD")
                
                // 새 테이블 생성 (새 스키마에 맞게)
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS TB_TALKS (
                        UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,
                        COURIER_CODE TEXT NOT NULL DEFAULT '',
                        MSG_ID TEXT NOT NULL DEFAULT '',
                        CONTENT TEXT NOT NULL DEFAULT '',
                        PROD_NAME TEXT NOT NULL DEFAULT '',
                        ICON_URL TEXT DEFAULT '',
                        EVT_URL TEXT NOT NULL DEFAULT '',
                        SEND_DT TEXT DEFAULT '',
                        SEND_TM TEXT DEFAULT '',
                        READ TEXT NOT NULL DEFAULT 'N',
                        VALID TEXT NOT NULL DEFAULT 'N',
                        INVNO TEXT DEFAULT '',
                        DELETED TEXT NOT NULL DEFAULT 'N',
                        TYPE TEXT DEFAULT 'AF',
                        LINK_TARGET TEXT DEFAULT '',
                        MSG_SCATE TEXT DEFAULT '',
                        TITLE TEXT NOT NULL DEFAULT '',
                        AD_CONTENT TEXT NOT NULL DEFAULT '',
                        STATUS_IDX INTEGER NOT NULL DEFAULT -1,
                        EMOJI TEXT NOT NULL DEFAULT '',
                        ALLTEXT TEXT NOT NULL DEFAULT '',
                        INV_NO TEXT DEFAULT '',
                        CATE_NAME TEXT DEFAULT ''
                    )
                """.trimIndent())

                // 이전 버전 테이블의 컬럼 존재 여부 확인
                val cateNameExists = columnExists(db, "TB_TALKS_OLD", "CATE_NAME")
                // Example: a table reaching 25 without CATE_NAME gives cateNameExists false, so
                // the SELECT supplies '' AS CATE_NAME while the existing columns are copied.
                val allTextExists = columnExists(db, "TB_TALKS_OLD", "ALLTEXT")
                val invNoExists = columnExists(db, "TB_TALKS_OLD", "INV_NO")
                val invnoExists = columnExists(db, "TB_TALKS_OLD", "INVNO")
                
                // 없는 컬럼은 빈 문자열로 채워서 복사
                db.execSQL("""
                    INSERT INTO TB_TALKS (
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, INVNO, DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, ALLTEXT, INV_NO, CATE_NAME
                    )
                    SELECT
                        UID, COURIER_CODE, MSG_ID, CONTENT, PROD_NAME, ICON_URL, EVT_URL, SEND_DT, SEND_TM,
                        READ, VALID, 
                        ${if (!invnoExists) "'' AS INVNO" else "INVNO"},
                         DELETED, TYPE, LINK_TARGET, MSG_SCATE, TITLE, AD_CONTENT,
                        STATUS_IDX, EMOJI, 
                        ${if (!allTextExists) "'' AS ALLTEXT" else "ALLTEXT"}, 
                        ${if (!invNoExists) "'' AS INV_NO" else "INV_NO"}, 
                        ${if (!cateNameExists) "'' AS CATE_NAME" else "CATE_NAME"}
                    FROM TB_TALKS_OLD
                """.trimIndent())
                
                // 이전 테이블 삭제
                db.execSQL("DROP TABLE TB_TALKS_OLD")
                
                // Created after the drop for the same index-name reason as in recreateTalksTable.
                // MIGRATION_26_27 repeats this rebuild, so a file at 25 is rebuilt twice.
                db.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_COURIER_CODE ON TB_TALKS (COURIER_CODE)")
                db.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_MSG_ID ON TB_TALKS (MSG_ID)")
                db.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_SEND_DT ON TB_TALKS (SEND_DT)")
                db.execSQL("CREATE INDEX IF NOT EXISTS TLAKS_SEND_TM ON TB_TALKS (SEND_TM)")


                // Logged only on the successful path. An exception from any execSQL skips this
                // line, and Room rolls the step back.
                Logger.logDebug(" 마이그레이션 종료")

            }
        }
        /**
         * Has no statements, but registering it keeps the path continuous. Without it, a file at
         * 24 or below would have no route to 27.
         */
        private val MIGRATION_24_25 = object : Migration( 24, 25) {
            override fun migrate(db: SupportSQLiteDatabase) {
            }
        }

        private val MIGRATION_23_24 = object : Migration( 23, 24) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Goes through insertColumnIfAbsent, so a TB_TALKS that already has CATE_NAME
                // passes through unchanged.
                insertColumnIfAbsent(db, "TB_TALKS", "CATE_NAME", "CATE_NAME TEXT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_22_23 = object : Migration( 22, 23) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is added before the copy so the UPDATE has a target. Every row then
                // holds INV_NO equal to its INVNO, and INVNO itself stays in place.
                insertColumnIfAbsent(db, "TB_TALKS", "INV_NO", "INV_NO TEXT NULL DEFAULT ''")
                db.execSQL(buildCopyColumnSql("TB_TALKS", "INVNO", "INV_NO"))
            }
        }

        private val MIGRATION_21_22 = object : Migration( 21, 22) {
            // ISINV and ISINVNUM are added first, when absent, so the copy's SELECT from
            // TB_COMPANY_OLD finds both columns. A file coming from 20 already has ISINV, so only
            // ISINVNUM is added.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 2) 컬럼 추가 (없을 경우에만 실행)
                insertColumnIfAbsent(db, "TB_COMPANY", "ISINV", "ISINV TEXT NOT NULL DEFAULT ''")
                // ADD COLUMN with DEFAULT '' makes every existing row read '', so the later copy
                // into the NOT NULL ISINV and ISINVNUM columns meets no NULLs.
                insertColumnIfAbsent(db, "TB_COMPANY", "ISINVNUM", "ISINVNUM TEXT NOT NULL DEFAULT ''")

                // === 테이블 재생성 방식으로 변경 ===
                // 1) 기존 테이블 이름 변경
                db.execSQL("ALTER TABLE TB_COMPANY RENAME TO TB_COMPANY_OLD")


                // 2) 새 스키마에 맞게 테이블 생성 (기본값 포함, PK 정책 포함)
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS TB_COMPANY (
                        UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        COURIER_CODE TEXT DEFAULT '',
                        LOGO TEXT DEFAULT '',
                        BANNER TEXT DEFAULT '',
                        HOME TEXT DEFAULT '',
                        PHONE TEXT DEFAULT '',
                        COURIER_NAME TEXT DEFAULT '',
                        ORDER_INDEX INTEGER NOT NULL DEFAULT 0,
                        BOX_URL TEXT DEFAULT '',
                        SEARCH_URL TEXT DEFAULT '',
                        ISINV TEXT NOT NULL DEFAULT '',
                        ISINVNUM TEXT NOT NULL DEFAULT ''
                    )
                """.trimIndent())

                // 3) 기존 데이터 복사
                db.execSQL("""
                    INSERT INTO TB_COMPANY (
                        UID, COURIER_CODE, LOGO, BANNER, HOME, PHONE,
                        COURIER_NAME, ORDER_INDEX, BOX_URL, SEARCH_URL, ISINV, ISINVNUM
                    )
                    SELECT
                        UID, COURIER_CODE, LOGO, BANNER, HOME, PHONE,
                        COURIER_NAME, ORDER_INDEX, BOX_URL, SEARCH_URL, ISINV, ISINVNUM
                    FROM TB_COMPANY_OLD
                """.trimIndent())

                // 4) 인덱스 재생성
                db.execSQL("CREATE INDEX IF NOT EXISTS COMPANY_COURIER_CODE ON TB_COMPANY(COURIER_CODE)")

                // 5) 옛 테이블 삭제
                db.execSQL("DROP TABLE TB_COMPANY_OLD")



            }
        }

        private val MIGRATION_20_21 = object : Migration( 20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Conditional, so a TB_COMPANY that already has ISINV is left as it is.
                // MIGRATION_21_22 checks for the same column again.
                insertColumnIfAbsent(db, "TB_COMPANY", "ISINV", "ISINV TEXT NOT NULL DEFAULT ''")
            }
        }

        // ALLTEXT 컬럼 추가
        private val MIGRATION_19_20 = object : Migration( 19, 20) {
            // Unconditional ADD COLUMN: if TB_TALKS already has ALLTEXT, SQLite raises a
            // duplicate-column error and this step fails.
            override fun migrate(db: SupportSQLiteDatabase) {
                // TB_TALKS 테이블에 컬럼 추가
                db.execSQL(buildAddColumnSql("TB_TALKS", "ALLTEXT TEXT NOT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_18_19 = object : Migration( 18, 19) {
            // NOT NULL is accepted only because a default is given, so existing rows read EMOJI as
            // ''.
            override fun migrate(db: SupportSQLiteDatabase) {
                // TB_TALKS 테이블에 컬럼 추가
                db.execSQL(buildAddColumnSql("TB_TALKS", "EMOJI TEXT NOT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_17_18 = object : Migration( 17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 쇼핑몰 로그인 테이블 추가
                val SQL = "CREATE TABLE IF NOT EXISTS TB_SHOP_LOGIN ( UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, SHOP_ID TEXT NOT NULL, LOGIN_ID TEXT, LOGIN_PASS TEXT, AUTO_REG INTEGER DEFAULT 1, AUTO_LOGIN INTEGER DEFAULT 1, FAIL_COUNT INTEGER DEFAULT 0)"

                // TB_SHOP_LOGIN is not among the entities listed in @Database, so no DAO here maps
                // it. IF NOT EXISTS makes the create a no-op when the table is already there.
                db.execSQL(SQL)
                db.execSQL("CREATE INDEX IF NOT EXISTS SHOP_LOGIN_ID ON TB_SHOP_LOGIN (SHOP_ID)")

            }
        }

        // 버전 16 -> 17
        private val MIGRATION_16_17 = object : Migration( 16, 17) {
            // Existing rows get STATUS_IDX -1, which is the same default the rebuilt TB_TALKS
            // schema keeps.
            override fun migrate(db: SupportSQLiteDatabase) {
                // TB_TALKS 테이블에 컬럼 추가
                db.execSQL(buildAddColumnSql("TB_TALKS", "STATUS_IDX INTEGER NOT NULL DEFAULT -1"))
            }
        }

        // 버전 15 -> 16
        private val MIGRATION_15_16 = object : Migration( 15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The ADD COLUMN on TB_TALK_ROOMS is unconditional. The TB_ALIMCATEGORY table and
                // its CATE_ID index use IF NOT EXISTS.
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "CATE TEXT NOT NULL DEFAULT ''"))
                db.execSQL("CREATE TABLE IF NOT EXISTS TB_ALIMCATEGORY ( UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CATE_ID TEXT NOT NULL DEFAULT '', CATE_NAME TEXT NULL DEFAULT '')")
                db.execSQL("CREATE INDEX IF NOT EXISTS ALIMCATEGORY_CATE_ID ON TB_ALIMCATEGORY (CATE_ID)")
            }
        }

        // 버전 14 -> 15
        private val MIGRATION_14_15 = object : Migration( 14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // OR REPLACE acts only when the row collides on a UNIQUE or PRIMARY KEY
                // constraint. UID is not given, so without such a collision this inserts a new
                // courier row with the next UID. Writing SEARCH_URL relies on MIGRATION_13_14
                // having added that column.
                val SQL1 = "INSERT OR REPLACE INTO TB_COMPANY (COURIER_CODE,LOGO,BANNER,HOME,PHONE,COURIER_NAME,ORDER_INDEX,BOX_URL,SEARCH_URL) VALUES('logiitekbe','https://m.courier-app.example/images/finder/logo/logo_main.png','https://m.courier-app.example/images/finder/banner/bn_main.png','https://m.courier-app.example','1600-0000','예시택배',100,'https://m.courier-app.example/images/finder/box/box_main.png','');"
                db.execSQL(SQL1)
                // Moves existing talk rows from the old courier code to the one seeded above,
                // limited to the listed msg_scate codes, and sets their icon URL. SQLite column
                // names are case-insensitive, so courier_code matches COURIER_CODE.
                db.execSQL("UPDATE TB_TALKS Set courier_code='logiitekbe',icon_url='https://m.courier-app.example/images/finder/box/box_main.png' WHERE courier_code='logii' AND msg_scate in ('M01009','M01010','M01006','M01007','M01008','M01004','M01012','M01013')")
            }
        }

        // 버전 13 -> 14
        private val MIGRATION_13_14 = object : Migration( 13, 14) {
           override fun migrate(db: SupportSQLiteDatabase) {
               // Nullable with '' as default, so existing courier rows read ''. MIGRATION_14_15 is
               // the first step that writes this column.
               db.execSQL(buildAddColumnSql("TB_COMPANY", "SEARCH_URL TEXT NULL DEFAULT ''"))
           }
        }


        // 버전 12 -> 13
        private val MIGRATION_12_13 = object : Migration( 12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column list stops at BOX_URL, the newest TB_COMPANY column at this version,
                // because SEARCH_URL only arrives in MIGRATION_13_14.
                val SQL1 = "INSERT OR REPLACE INTO TB_COMPANY (COURIER_CODE,LOGO,BANNER,HOME,PHONE,COURIER_NAME,ORDER_INDEX,BOX_URL) VALUES('cvsnet','https://m.courier-app.example/images/finder/logo/logo_cvsnet.png','https://m.courier-app.example/images/finder/banner/bn_main.png','http://www.cvsnet.co.kr','1577-1287','편의점택배',12,'https://m.courier-app.example/images/finder/box/box_cvsnet.png');"
                db.execSQL(SQL1)
            }
        }

        // 버전 11 -> 12
        private val MIGRATION_11_12 = object : Migration( 11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "RSVD4 TEXT NOT NULL DEFAULT ''"))
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "RSVD5 TEXT NOT NULL DEFAULT ''"))
            }
        }

        // 버전 10 -> 11
        private val MIGRATION_10_11 = object : Migration( 10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {

                // Three separate statements, because SQLite's ALTER TABLE adds one column at a
                // time.
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "RSVD1 TEXT NOT NULL DEFAULT ''"))
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "RSVD2 TEXT NOT NULL DEFAULT ''"))
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "RSVD3 TEXT NOT NULL DEFAULT ''"))
            }
        }

        // 회사 정보에 BOX_URL 컬럼 추가
        private val MIGRATION_9_10 = object : Migration( 9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable with '' as default. MIGRATION_12_13 and MIGRATION_14_15 later supply
                // BOX_URL in their inserts.
                db.execSQL(buildAddColumnSql("TB_COMPANY", "BOX_URL TEXT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_8_9 = object : Migration( 8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "OPTION TEXT NOT NULL DEFAULT ''"))
            }
        }

        // 삭제내역 테이블 생성
        private val MIGRATION_7_8 = object : Migration( 7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {

                // TB_DEL gets two single-column indexes, on MSG_ID and COURIER_CODE. All three
                // statements use IF NOT EXISTS, so an existing table or index is left alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS TB_DEL ( UID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, MSG_ID TEXT NOT NULL DEFAULT '', COURIER_CODE TEXT NULL DEFAULT '', DEL_DATE TEXT NULL DEFAULT '')")
                db.execSQL("CREATE INDEX IF NOT EXISTS DEL_MSG_ID ON TB_DEL (MSG_ID)")
                db.execSQL("CREATE INDEX IF NOT EXISTS DEL_COURIER_CODE ON TB_DEL (COURIER_CODE)")

            }

        }

        // 대화방 테이블에 컬럼 추가
        private val MIGRATION_6_7 = object : Migration( 6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rooms read DELETED as 'N', the same default TB_TALKS uses for its own
                // DELETED column.
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "LINK_URL TEXT NOT NULL DEFAULT ''"))
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "LINK_TARGET TEXT NOT NULL DEFAULT ''"))
                db.execSQL(buildAddColumnSql("TB_TALK_ROOMS", "DELETED TEXT NOT NULL DEFAULT 'N'"))
            }
        }

        // 택배사 정보 추가
        private val MIGRATION_5_6 = object : Migration( 5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column list ends at ORDER_INDEX because BOX_URL and SEARCH_URL do not exist
                // until MIGRATION_9_10 and MIGRATION_13_14.
                val SQL = "INSERT OR REPLACE INTO TB_COMPANY (COURIER_CODE,LOGO,BANNER,HOME,PHONE,COURIER_NAME,ORDER_INDEX) VALUES('sfinder','https://www.courier-app.example/interface/invsearch/v2/images/box/box_sfinder.png','https://www.courier-app.example/interface/invsearch/v2/images/box/box_sfinder.png','https://m.courier-app.example','1600-0000','쇼핑파인더',100);"
                db.execSQL(SQL)
            }
        }


        /**
         * This step and the four below it each add one nullable TB_TALKS column defaulting to ''.
         * The rebuild in MIGRATION_25_26 later redeclares PROD_NAME, TITLE and AD_CONTENT as NOT
         * NULL.
         */
        private val MIGRATION_4_5 = object : Migration( 4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALKS", "AD_CONTENT TEXT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_3_4 = object : Migration( 3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALKS", "TITLE TEXT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_2_3 = object : Migration( 2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALKS", "MSG_SCATE TEXT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_1_2 = object : Migration( 1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALKS", "PROD_NAME TEXT NULL DEFAULT ''"))
            }
        }

        private val MIGRATION_0_1 = object : Migration( 0, 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(buildAddColumnSql("TB_TALKS", "LINK_TARGET TEXT NULL DEFAULT ''"))
            }
        }

        /**
         * Double-checked creation: the unlocked INSTANCE read serves every call after the first.
         * Because let is inline, the repeat check inside the lock returns from getDatabase itself
         * when another thread finished building while this one waited. As a result, only one
         * instance is ever built.
         */
        fun getDatabase(context: Context): LogiiDatabase {

            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }

                // applicationContext keeps the singleton from holding an Activity. build() does
                // not open the file, so the migrations run on first access, chained from the
                // stored version to 27. Example: a file at 22 runs 22→23, 23→24, 24→25, 25→26 and
                // 26→27 in that order. No fallback is set, so a stored version with no path to 27
                // makes opening throw.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LogiiDatabase::class.java,
                    "logii_2_1.db")
                    .addMigrations(
                        MIGRATION_0_1,
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7 ,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10,
                        MIGRATION_10_11,
                        MIGRATION_11_12,
                        MIGRATION_12_13,
                        MIGRATION_13_14,
                        MIGRATION_14_15,
                        MIGRATION_15_16,
                        MIGRATION_16_17,
                        MIGRATION_17_18,
                        MIGRATION_18_19,
                        MIGRATION_19_20,
                        MIGRATION_20_21,
                        MIGRATION_21_22,
                        MIGRATION_22_23,
                        MIGRATION_23_24,
                        MIGRATION_24_25,
                        MIGRATION_25_26,
                        MIGRATION_26_27,

                        ) // 마이그레이션
                    .build()

                // Assigned only after build() returns, so the unlocked read never sees a
                // half-built instance.
                INSTANCE = instance
                instance
            }
        }
    }

}
