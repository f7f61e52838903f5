/*
 * Stores and queries talk rooms, one summary row per courier code in TB_TALK_ROOMS, by running
 * hand-built SQL through TalkRoomDao and converting rows with TbCompanyConverter. Codes starting
 * with "ad_alimbang" are handled as one group, matched with the LIKE pattern "ad_alimbang_%".
 * "sfinder_goods" and "logii" get their own queries, and several reads skip messages that tb_del
 * lists as deleted on the current day. addTalkRoom is the main write path: it checks
 * isDuplicateTalkRoom, then getCountNewer against TB_TALKS, and then inserts, rewrites the whole
 * row through updateTalkRoom, or only refreshes COUNT. Every public method turns failures into a
 * DAOException whose message names that method.
 */
package app.talk.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.talk.converter.TbCompanyConverter
import app.dto.AlimListEntry
import app.talk.TalkRoomDao
import com.skt.logii.data.database.TransactionException
import com.skt.logii.data.database.dao.DAOException

/**
 * Holds no state besides the DAO, so calls share nothing but the database.
 */
class TbTalkRoomRepository(
    private val dao: TalkRoomDao,
) {
    @Throws(DAOException::class)
    suspend fun addTalkRoom(tbTalkRoomDTO: AlimListEntry) {
        try {
            // isDuplicateTalkRoom matches on code alone for ordinary couriers, but on code plus
            // msgId for the ad group and sfinder_goods, so an ad entry with a new msgId is
            // inserted as a further row instead of updating an existing one.
            if (this.isDuplicateTalkRoom(tbTalkRoomDTO)) {
                // A row already exists. When TB_TALKS holds nothing newer than this entry's msgId,
                // the entry replaces the row; otherwise the row keeps its current message and only
                // its count is taken from the entry. Example: entry msgId "5" while TB_TALKS has
                // "7" for the same code gives a count of 1, so only COUNT is written.
                if ((this.getCountNewer(tbTalkRoomDTO.courierCode, tbTalkRoomDTO.msgId)) == 0) {
                    // Passing isForce as true makes updateTalkRoom write directly without
                    // counting newer talks a second time.
                    this.updateTalkRoom(tbTalkRoomDTO, true)
                } else {
                    // Matches by exact COURIER_CODE, ad-group codes included, and the value
                    // returned by countIntByQuery is not read.
                    this.dao.countIntByQuery(
                        SimpleSQLiteQuery(
                            "UPDATE TB_TALK_ROOMS SET COUNT = ? WHERE COURIER_CODE = ?",
                            arrayOf<Any>(
                                tbTalkRoomDTO.count,
                                tbTalkRoomDTO.courierCode
                            )
                        )
                    )
                }
            } else {
                // No matching row, so the entry is converted to the DAO's entity and inserted.
                this.dao.insert(TbCompanyConverter.toTalkRoom(tbTalkRoomDTO))
            }
        } catch (e: DAOException) {
            // Rethrown as is so the generic Exception handler below does not wrap a DAOException
            // again; the order of the catch clauses matters because the first matching one wins.
            throw e
        } catch (e: TransactionException) {
            // Transaction failures get their own message, with the original exception passed to
            // the DAOException constructor.
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> addTalkRoom() : DataBase Helper Transaction Exception"
            throw ex
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> addTalkRoom() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun deleteWithCourierCode(courierCode: String) {
        try {
            val query: SimpleSQLiteQuery
            if (courierCode == "ad_alimbang") {
                val sql =
                    "DELETE FROM " + "TB_TALK_ROOMS" + " WHERE " + "COURIER_CODE" + " LIKE ?"
                // Only the exact code "ad_alimbang" deletes by group. The pattern appends "_%",
                // and "_" is LIKE's one-character wildcard, so a code must be at least one
                // character longer than "ad_alimbang" to match. Any other code, a specific ad code
                // included, deletes only its own row.
                query = SimpleSQLiteQuery(sql, arrayOf(courierCode + "_%"))
            } else {
                val sql = "DELETE FROM " + "TB_TALK_ROOMS" + " WHERE " + "COURIER_CODE" + " = ?"
                query = SimpleSQLiteQuery(sql, arrayOf(courierCode))
            }
            // Runs the DELETE through countLimited; its result is not read.
            this.dao.countLimited(query)
        } catch (e: DAOException) {
            throw e
        } catch (e: TransactionException) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> deleteWithCourierCode() : DataBase Helper Transaction Exception"
            throw ex
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> deleteWithCourierCode() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun getCountWithCourierCode(courierCode: String): Int {
        try {
            // Any code with the ad prefix counts the whole ad group, not just that code. Both
            // special branches leave out rooms whose msg_id appears in tb_del for the same group
            // with a del_date on today's date, as SQLite computes date('now') in UTC.
            val query = if (courierCode.startsWith(
                    "ad_alimbang"
                )
            ) SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE msg_id not in (select msg_id from tb_del where courier_code like ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) and courier_code like ? ",
                arrayOf("ad_alimbang_%", "ad_alimbang_%")
            )
            else if (courierCode == "sfinder_goods") SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE msg_id not in (select msg_id from tb_del where courier_code = ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) and courier_code = ? ",
                arrayOf("sfinder_goods", "sfinder_goods")
            )
            else SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE courier_code= ? ",
                arrayOf(
                    courierCode
                )
            )
            // A null count becomes 0, so callers never receive null.
            return this.dao.countNullableTotal(query) ?: 0
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getCountWithCourierCode() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun getListTalkRoom(): ArrayList<AlimListEntry> {
        try {
            // Every row from getAllTalkRooms is mapped to a DTO; an empty table gives an empty
            // list.
            val result = this.dao.getAllTalkRooms()
            return ArrayList(
                result.map { TbCompanyConverter.toDto(
                    it
                ) })
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getListTalkRoom() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun getListTalkRoomWOAd(): ArrayList<AlimListEntry> {
        try {
            // Rooms come from getGoogleAdTalkRooms and are converted the same way as in
            // getListTalkRoom.
            val talkRooms = this.dao.getGoogleAdTalkRooms()
            return ArrayList(
                talkRooms.map { TbCompanyConverter.toDto(it) })
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getListTalkRoomWOAd() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun getNewCount(): Int {
        try {
            // A null from sumCounts becomes 0.
            return this.dao.sumCounts() ?: 0
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getNewCount() : DataBase Helper Error"
            // Unlike the other methods, this one appends the cause's own message, so the cause
            // text shows in the DAOException message.
            if (e.message != null) {
                ex.message = ex.message + e.message
            }

            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun getTalkRoom(courierCode: String): AlimListEntry? {
        try {
            // Uses the same three-way split as getCountWithCourierCode. The default branch hides
            // the room whenever its courier code appears anywhere in tb_del, whatever the
            // del_date.
            val query = if (courierCode.startsWith(
                    "ad_alimbang"
                )
            ) SimpleSQLiteQuery(
                "SELECT * FROM TB_TALK_ROOMS WHERE msg_id not in (select msg_id from tb_del where courier_code like ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) and courier_code like ?",
                arrayOf("ad_alimbang_%", "ad_alimbang_%")
            )
            else if (courierCode == "sfinder_goods") SimpleSQLiteQuery(
                "SELECT * FROM TB_TALK_ROOMS WHERE msg_id not in (select msg_id from tb_del where courier_code = ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) and courier_code = ?",
                arrayOf("sfinder_goods", "sfinder_goods")
            )
            else SimpleSQLiteQuery(
                "SELECT * FROM TB_TALK_ROOMS WHERE COURIER_CODE= ? and courier_code not in (select courier_code from tb_del)",
                arrayOf(
                    courierCode
                )
            )
            // getTalkRoomByQuery yields one room or null, and null is returned as null instead of
            // raising an error.
            val talkRoom = this.dao.getTalkRoomByQuery(query)
            return if (talkRoom != null
            ) TbCompanyConverter.toDto(
                talkRoom
            ) else null
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getTalkRoom() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    private suspend fun getCountNewer(courierCode: String, msgId: String?): Int {
        try {
            val query: SimpleSQLiteQuery
            if (courierCode.startsWith("ad_alimbang")) {
                // The pattern is the group pattern "ad_alimbang_%", so every ad talk newer than
                // msgId is counted, whichever ad code is passed.
                query = SimpleSQLiteQuery("SELECT COUNT(1) FROM TB_TALKS WHERE COURIER_CODE LIKE ? AND MSG_ID > ? AND MSG_ID not in (select msg_id from tb_del where courier_code like ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now')))",
                    arrayOf(
                        "ad_alimbang_%", msgId, "ad_alimbang_%"
                    ))
            } else if (courierCode == "sfinder_goods") {
                // Only talks deleted today under sfinder_goods are excluded from the count.
                query = SimpleSQLiteQuery("SELECT COUNT(1) FROM TB_TALKS WHERE COURIER_CODE LIKE ? AND MSG_ID > ? AND MSG_ID not in (select msg_id from tb_del where courier_code = ? AND strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now')))",
                    arrayOf(
                        courierCode, msgId, "sfinder_goods"
                    ))
            } else if (courierCode == "logii") {
                // For "logii", talks whose MSG_SCATE is one of the listed category codes are not
                // counted, and nothing is counted while the code appears in tb_del.
                query = SimpleSQLiteQuery("SELECT COUNT(1) FROM TB_TALKS WHERE COURIER_CODE= ? AND MSG_ID > ? and MSG_SCATE not in ('M01009','M01010','M01006','M01007','M01008','M01004','M01012','M01013') and courier_code not in (select courier_code from tb_del)",
                    arrayOf(
                        courierCode, msgId
                    ))
            } else {
                // Default case: counts newer talks for the exact code, and none at all if the code
                // appears in tb_del on any date.
                query = SimpleSQLiteQuery(
                    "SELECT COUNT(1) FROM TB_TALKS WHERE COURIER_CODE= ? AND MSG_ID > ? and courier_code not in (select courier_code from tb_del)",
                    arrayOf(
                        courierCode, msgId
                    )
                )
            }

            // Null becomes 0, which addTalkRoom and updateTalkRoom read as "no newer talk".
            return this.dao.countNullable(query) ?: 0
        } catch (e: DAOException) {
            throw e
        } catch (e: TransactionException) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> addNoticeList() : DataBase Helper Transaction Exception"
            throw ex
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> addNoticeList() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun updateTalkRoom(tbTalkRoomDTO: AlimListEntry, isForce: Boolean): Boolean {
        try {
            // Forced updates and ad/goods rooms are written directly; other rooms depend on newer talks
            val isSkip: Boolean =
                if (!isForce && tbTalkRoomDTO.courierCode.startsWith(
                        "ad_alimbang"
                    )
                ) true else if (tbTalkRoomDTO.courierCode == "sfinder_goods") true else isForce
            // The SET clause has 18 placeholders, matching the 18 values in firstArgList in the
            // same order. Each branch appends its WHERE clause to the SQL and adds that clause's
            // arguments after those 18 values.
            val firstSql =
                "UPDATE TB_TALK_ROOMS SET COURIER_CODE = ? ,MSG_ID = ? ,COUNT = ? ,TITLE = ? ,CATE_NAME = ? ,CATE = ? ,ICON_URL = ? ,SEND_DT = ? ,SEND_TM = ? ,LINK_URL = ? ,LINK_TARGET = ? ,DELETED = ? ,OPTION = ? ,RSVD1 = ? ,RSVD2 = ? ,RSVD3 = ? ,RSVD4 = ? ,RSVD5 = ? WHERE "
            val firstArgList = arrayOf<Any?>(
                tbTalkRoomDTO.courierCode,
                tbTalkRoomDTO.msgId,
                tbTalkRoomDTO.count,
                tbTalkRoomDTO.title,
                tbTalkRoomDTO.cateName,
                tbTalkRoomDTO.cate,
                tbTalkRoomDTO.iconUrl,
                tbTalkRoomDTO.sendDt,
                tbTalkRoomDTO.sendTm,
                tbTalkRoomDTO.linkUrl,
                tbTalkRoomDTO.linkTarget,
                tbTalkRoomDTO.deleted,
                tbTalkRoomDTO.option,
                tbTalkRoomDTO.rsvD1,
                tbTalkRoomDTO.rsvD2,
                tbTalkRoomDTO.rsvD3,
                tbTalkRoomDTO.rsvD4,
                tbTalkRoomDTO.rsvD5
            )
            if (isSkip) {
                val sql: String
                val args: Array<Any?>
                if (tbTalkRoomDTO.courierCode.startsWith(
                        "ad_alimbang"
                    )
                ) {
                    sql =
                        "UPDATE TB_TALK_ROOMS SET COURIER_CODE = ? ,MSG_ID = ? ,COUNT = ? ,TITLE = ? ,CATE_NAME = ? ,CATE = ? ,ICON_URL = ? ,SEND_DT = ? ,SEND_TM = ? ,LINK_URL = ? ,LINK_TARGET = ? ,DELETED = ? ,OPTION = ? ,RSVD1 = ? ,RSVD2 = ? ,RSVD3 = ? ,RSVD4 = ? ,RSVD5 = ? WHERE COURIER_CODE like ? AND MSG_ID= ?"
                    // Adding an element to an Array appends it, so the ad update binds 20 values:
                    // 18 for SET, then the group pattern and msgId for WHERE. This rewrites the ad
                    // row that already holds this msgId.
                    args = firstArgList + "ad_alimbang_%" + tbTalkRoomDTO.msgId
                } else {
                    sql =
                        "UPDATE TB_TALK_ROOMS SET COURIER_CODE = ? ,MSG_ID = ? ,COUNT = ? ,TITLE = ? ,CATE_NAME = ? ,CATE = ? ,ICON_URL = ? ,SEND_DT = ? ,SEND_TM = ? ,LINK_URL = ? ,LINK_TARGET = ? ,DELETED = ? ,OPTION = ? ,RSVD1 = ? ,RSVD2 = ? ,RSVD3 = ? ,RSVD4 = ? ,RSVD5 = ? WHERE COURIER_CODE= ? "
                    // Other direct writes target the row with this exact code.
                    args = firstArgList + tbTalkRoomDTO.courierCode
                }

                this.dao.countIntByQuery(SimpleSQLiteQuery(sql, args))
                // The Boolean result is false here and on the other path too.
                return false
            } else {
                // Unforced update of an ordinary room: the full row is written only when TB_TALKS
                // has no talk newer than msgId.
                val isAlimbangDup = this.getCountNewer(tbTalkRoomDTO.courierCode, tbTalkRoomDTO.msgId)
                if (isAlimbangDup == 0) {
                    val sql: String
                    val args: Array<Any?>
                    if (tbTalkRoomDTO.courierCode.startsWith(
                            "ad_alimbang"
                        )
                    ) {
                        sql = "${firstSql}COURIER_CODE like ? AND MSG_ID= ?"
                        args = firstArgList + "ad_alimbang_%" + tbTalkRoomDTO.msgId
                    } else {
                        sql = "${firstSql}COURIER_CODE= ? "
                        args = firstArgList + tbTalkRoomDTO.courierCode
                    }

                    this.dao.countIntByQuery(SimpleSQLiteQuery(sql, args))
                } else {
                    // Newer talks exist, so the row keeps its message fields and only COUNT is
                    // refreshed.
                    this.dao.countIntByQuery(
                        SimpleSQLiteQuery(
                            "UPDATE TB_TALK_ROOMS SET COUNT = ? WHERE COURIER_CODE = ?",
                            arrayOf<Any>(
                                tbTalkRoomDTO.count,
                                tbTalkRoomDTO.courierCode
                            )
                        )
                    )
                }

                return false
            }
        } catch (e: Exception) {
            // This handler catches every Exception, with no separate DAOException or
            // TransactionException case, so every failure gets the INSERT message.
            val ex = DAOException(e)
            ex.message = "INSERT Exception ==> updateTalkRoom() : Insert TalkRoom Information To TB_TALK_ROOMS Table"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun updateCountWithCourierCode(courierCode: String?, count: Int) {

        try {
            // The row is left unchanged if the code appears in tb_del. A null courierCode matches
            // no row, since comparing with NULL using = is never true in SQL.
            this.dao.countByQuery(SimpleSQLiteQuery(
                "UPDATE TB_TALK_ROOMS SET COUNT = ? WHERE COURIER_CODE= ? and courier_code not in (select courier_code from tb_del)",
                arrayOf<Any?>(count, courierCode)
            ))
        } catch (e: DAOException) {
            throw e
        } catch (e: TransactionException) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> updateCountWithCourierCode() : DataBase Helper Transaction Exception"
            throw ex
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> updateCountWithCourierCode() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun isDuplicatedTalkRoom(courierCode: String?): Boolean {
        try {
            val talkRooms = this.dao.countByCourier(courierCode)
            // A null count from countByCourier is treated as no room.
            return (talkRooms ?: 0) > 0
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> isDuplicatedTalkRoom() : DataBase Helper Error"
            throw ex
        }
    }

    @Throws(DAOException::class)
    suspend fun isDuplicateTalkRoom(room: AlimListEntry): Boolean {
        try {
            // Ad codes and sfinder_goods count as duplicates only when a room in their group holds
            // the same msgId; other codes count as duplicates when any room has the code. Example:
            // a second "sfinder_goods" entry with a new msgId returns false, so addTalkRoom
            // inserts another row. A null msgId never matches.
            val query = if (room.courierCode.startsWith(
                    "ad_alimbang"
                )
            ) SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE COURIER_CODE LIKE ? AND msg_id= ? ",
                arrayOf("ad_alimbang_%", room.msgId)
            )
            else if (room.courierCode
                == "sfinder_goods"
            ) SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE COURIER_CODE LIKE ? AND msg_id= ? ",
                arrayOf("sfinder_goods", room.msgId)
            )
            else SimpleSQLiteQuery(
                "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE COURIER_CODE = ? ",
                arrayOf(
                    room.courierCode
                )
            )
            val result = this.dao.countNullableByQuery(query)
            return (result ?: 0) > 0
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "SELECT Exception ==> isDuplicateTalkRoom() : Select Duplcate TalkRoom Count From TB_TALK_ROOMS Table"
            throw ex
        }
    }

    /**
     * The MSG_ID the courier's room shows (its last product's message), null when there is no room.
     */
    @Throws(DAOException::class)
    suspend fun getLastProductTrackingCode(courierCode: String?): String? {
        try {
            // Looks the room up by exact code with no tb_del filter, unlike getTalkRoom.
            val room = this.dao.getTalkRoomByQuery(
                SimpleSQLiteQuery("SELECT * FROM TB_TALK_ROOMS WHERE COURIER_CODE = ?", arrayOf(courierCode))
            )
            return room?.msgId
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> getLastProductTrackingCode() : DataBase Helper Error"
            throw ex
        }
    }

    /**
     * Points the courier's room at another message: its MSG_ID, date, time and unread count.
     */
    @Throws(DAOException::class)
    suspend fun updateTalkMsgIdWithCode(msgId: String?, sendDt: String?, sendTm: String?, count: Int, courierCode: String?) {
        try {
            // Unlike updateCountWithCourierCode, there is no tb_del check here, so the row is
            // updated whenever the code matches.
            this.dao.countByQuery(
                SimpleSQLiteQuery(
                    "UPDATE TB_TALK_ROOMS SET MSG_ID = ?, SEND_DT = ?, SEND_TM = ?, COUNT = ? WHERE COURIER_CODE = ?",
                    arrayOf<Any?>(msgId, sendDt, sendTm, count, courierCode)
                )
            )
        } catch (e: Exception) {
            val ex = DAOException(e)
            ex.message = "DAO Factory Exception ==> updateTalkMsgIdWithCode() : DataBase Helper Error"
            throw ex
        }
    }

    companion object
}
