/*
 * Reads and writes talk rows in TB_TALKS through TalkDao. TbCompanyConverter turns TbTalk rows
 * into TalkMessage objects on reads, and back into TbTalk on insert. Most reads and counts build
 * raw SQL as SimpleSQLiteQuery with bound arguments and treat the courier code "logii" apart from
 * every other code: for "logii" each talk row stands alone, while for other codes talks sharing a
 * non-empty invoice number collapse into one row. Most list and count queries leave out rows whose
 * msg_id appears in TB_DEL for the same courier. Public methods outside listByQuery pass an
 * existing DAOException through unchanged and wrap any other failure in a DAOException whose
 * message names the method.
 */
package app.talk.repository

import app.dto.TalkMessage
import app.talk.TalkDao
import com.skt.logii.data.database.TransactionException
import com.skt.logii.data.database.dao.DAOException
import app.talk.converter.TbCompanyConverter
import model.TbTalk
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Wraps TalkDao so that every failure from these calls reaches callers as a DAOException.
 */
class TbTalksRepository(tbTalkDAO: TalkDao) {

    /**
     * The only state the repository holds, and every method goes through it. Many catch blocks
     * below declare a local `dao` holding the new exception, which shadows this field inside those
     * blocks.
     */
    private val dao = tbTalkDAO

    /**
     * Deletes a courier's talks through clearByCourier. Catch clauses are tried top to bottom, so
     * DAOException must stay first or the Exception clause would wrap it a second time.
     * TransactionException gets its own message so transaction failures can be told apart from
     * other database errors.
     */
    @Throws(DAOException::class)
    suspend fun deleteWithCourierCode(courierCode: String) {
        try {
            dao.clearByCourier(courierCode)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithCourierCode() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithCourierCode() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * Passes both the courier code and the invoice number to clearMessage and maps failures the
     * same way as deleteWithCourierCode.
     */
    @Throws(DAOException::class)
    suspend fun deleteWithInvNo(courierCode: String, invNo: String) {
        try {
            dao.clearMessage(courierCode, invNo)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithInvNo() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithInvNo() : DataBase Helper Error"

            throw dao
        }

    }

    @Throws(DAOException::class)
    suspend fun deleteWithMsgId(msgId: String) {
        try {
            dao.deleteByMsgId(msgId)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            // Only the transaction case puts the msgId into the message; any other failure gets
            // the generic text.
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithMsgId : " + msgId

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> deleteWithMsgId() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * Moves a talk's MSG_SCATE from originScate to changeScate, and replaces CONTENT as well only
     * when msgContent is non-empty, so an empty string leaves the stored content as it is. Only a
     * row whose current MSG_SCATE equals originScate is touched, so repeating a successful call
     * changes nothing. A null originScate binds NULL, and `= NULL` is never true in SQL, so no row
     * is updated.
     */
    @Throws(DAOException::class)
    suspend fun execUpdateTalksSCateContent(courierCode: String, msgId: String, msgContent: String, changeScate: String?, originScate: String?) {
        var query : SimpleSQLiteQuery?= null
        // Example: msgContent "Hi" takes this branch and binds five values in placeholder order:
        // CONTENT, new MSG_SCATE, MSG_ID, courier_code, old MSG_SCATE. Empty content binds the
        // last four only.
        query = if (msgContent.length > 0) {
            val sql = StringBuilder()
            sql.append("UPDATE TB_TALKS SET ")
            sql.append("CONTENT = ?, MSG_SCATE = ? WHERE MSG_ID= ? AND courier_code = ? AND MSG_SCATE = ?")

            SimpleSQLiteQuery(sql.toString(), arrayOf(msgContent, changeScate, msgId, courierCode, originScate))
        } else {
            val sql = StringBuilder()
            sql.append("UPDATE TB_TALKS SET ")
            sql.append("MSG_SCATE = ? WHERE MSG_ID= ? AND courier_code = ? AND MSG_SCATE = ?")

            SimpleSQLiteQuery(sql.toString(), arrayOf(changeScate, msgId, courierCode, originScate))
        }
        try {
            // The value returned by countByQuery is not used; the call matters only for the update
            // it runs.
            dao.countByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> execUpdateTalksSCateContent() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> execUpdateTalksSCateContent() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * A missing row gives null. The conversion runs after the try block, so a converter failure
     * propagates without being wrapped in a DAOException.
     */
    @Throws(DAOException::class)
    suspend fun getLatestTalk(courierCode: String): TalkMessage? {
        val talk: TbTalk? = try {
            dao.getTalkByCourier(courierCode)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getLatestTalk() : DataBase Helper Error"

            throw dao
        }
        return talk?.let { TbCompanyConverter.toTalkMessage(it) }
    }

    @Throws(DAOException::class)
    suspend fun getListTalk(courierCode: String?): ArrayList<TalkMessage>? {
        var query : SimpleSQLiteQuery? = null
        // Exact, case-sensitive match on "logii". A null courier code takes the else branch and
        // binds NULL, which `courier_code = ?` never matches, so the result is an empty list.
        if (courierCode == "logii") {
            // Joins talks with an empty inv_no to talks with a non-empty one, each half filtered
            // against TB_DEL first. A row whose inv_no is NULL satisfies neither `=''` nor `<>''`
            // and is never returned. Rows come oldest first by SEND_DT, then SEND_TM.
            query = SimpleSQLiteQuery("SELECT * FROM (" +
                    "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no='' AND msg_id not in (select msg_id from TB_DEL where courier_code= ? ) " +
                    "UNION ALL  " +
                    "SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND msg_id not in (select msg_id from TB_DEL where courier_code= ? )" +
                    ")  ORDER BY SEND_DT, SEND_TM"
                    , arrayOf(courierCode, courierCode, courierCode,courierCode))
        }
        else {
            // Groups rows with a non-empty INV_NO so that each invoice yields one row. HAVING
            // MAX(msg_id) keeps a group only when SQLite evaluates that value as true. Rows with
            // an empty INV_NO all stay. The TB_DEL filter runs after the union, on the row each
            // group produced. Example: invoice A with talks 5 and 7, plus empty-invoice talks 3
            // and 4, none deleted, gives three rows.
            query = SimpleSQLiteQuery("SELECT * FROM (" +
                    "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND INV_NO<>'' GROUP BY INV_NO HAVING MAX(msg_id) " +
                    " UNION ALL " +
                    " SELECT * FROM TB_TALKS WHERE courier_code= ? AND INV_NO='') " +
                    "WHERE msg_id not in (select msg_id from TB_DEL where courier_code= ?) ORDER BY SEND_DT, SEND_TM"
                    , arrayOf(courierCode, courierCode, courierCode))
        }


        val aListTalk: List<TbTalk> = try {
            dao.getTalksByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getListTalk() : DataBase Helper Error"

            throw dao
        }

        // Converts row by row. A failure on any row discards the whole list and surfaces as a
        // wrapped DAOException.
        val list = ArrayList<TalkMessage>()
        try {
            for (item in aListTalk) {
                list.add(TbCompanyConverter.toTalkMessage(item))
            }
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getListTalk() : DataBase Helper Error"

            throw dao
        }
        return list

    }

    /**
     * Same two query shapes as getListTalk, plus a LIKE on CONTENT that is applied after the union
     * and grouping. For other couriers, a group is therefore matched by the content of the one row
     * it produced, not by other talks of that invoice. The keyword is wrapped in %, so % or _
     * inside it act as wildcards, and a null keyword becomes the literal text "%null%" through
     * string concatenation.
     */
    @Throws(DAOException::class)
    suspend fun getListTalkSearch(courierCode: String?, keyword: String?): ArrayList<TalkMessage>? {
        var query : SimpleSQLiteQuery? = null
        if (courierCode == "logii") {
            query = SimpleSQLiteQuery("SELECT * FROM (" +
                    "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no='' AND msg_id not in (select msg_id from TB_DEL where courier_code= ? ) " +
                    "UNION ALL " +
                    " SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND msg_id not in (select msg_id from TB_DEL where courier_code= ? )" +
                    ")  WHERE CONTENT like ?  ORDER BY SEND_DT, SEND_TM"
                    , arrayOf(courierCode, courierCode, courierCode,courierCode, "%"+keyword+"%"))
        }
        else {
            // Four bound values here against five in the "logii" branch, because the TB_DEL
            // subquery appears once instead of twice.
            query = SimpleSQLiteQuery("SELECT * FROM (" +
                    "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND INV_NO<>'' GROUP BY INV_NO HAVING MAX(msg_id) " +
                    " UNION ALL " +
                    " SELECT * FROM TB_TALKS WHERE courier_code= ? AND INV_NO='') " +
                    "WHERE msg_id not in (select msg_id from TB_DEL where courier_code= ? ) AND CONTENT like ?  ORDER BY SEND_DT, SEND_TM"
                    , arrayOf(courierCode, courierCode, courierCode, "%"+keyword+"%"))
        }

        val aListTalk: List<TbTalk> = try {
            dao.getAllTalks(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getListTalkSearch() : DataBase Helper Error"

            throw dao
        }
        val list = ArrayList<TalkMessage>()
        try {
            for (item in aListTalk) {
                list.add(TbCompanyConverter.toTalkMessage(item))
            }
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getListTalkSearch() : DataBase Helper Error"

            throw dao
        }
        return list
    }

    /**
     * Looks up a message id for the courier and invoice through getLastMessage.
     */
    @Throws(DAOException::class)
    suspend fun getMsgIdWithCodeInvNo(courierCode: String, invNo: String): String? {
        val msgId : String ?
        msgId = try {
            dao.getLastMessage(courierCode, invNo)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getMsgIdWithCodeInvNo() : DataBase Helper Error"

            throw dao
        }
        // A null result becomes "", so callers cannot tell a missing row from a stored empty id.
        if (msgId == null) {
            return ""
        }
        return msgId
    }

    /**
     * Counts unread talks only (read='N'). The "logii" branch leaves out TB_DEL rows. The other
     * branch never consults TB_DEL and counts each unread invoice once.
     */
    @Throws(DAOException::class)
    suspend fun getNewCountWithCourierCode(courierCode: String?): Int {
        val query : SimpleSQLiteQuery?
        if (courierCode == "logii") {
            query = SimpleSQLiteQuery(
                    "SELECT COUNT(1) AS CC FROM (" +
                            "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no='' AND read='N' " +
                            "\t\tAND msg_id not in (select msg_id from TB_DEL where courier_code= ?) " +
                            "UNION ALL" +
                            "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND read='N' " +
                            "\t\tAND msg_id not in (select msg_id from TB_DEL where courier_code= ? )" +
                            ")"
                    , arrayOf(courierCode, courierCode, courierCode,courierCode)
            )
        }
        else {
            // Binds just two values. Example: invoice B with unread talks 8 and 9, plus one unread
            // empty-invoice talk, counts as 2.
            query = SimpleSQLiteQuery(
                    "SELECT COUNT(1) AS CC FROM (" +
                            "  SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no='' AND read='N' " +
                            " UNION ALL " +
                            " SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND read='N' " +
                            " GROUP BY inv_no HAVING MAX(msg_id)" +
                            ")"
                    , arrayOf(courierCode, courierCode)
            )
        }

        val count : Int? = try {
            dao.countLimitedByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getNewCountWithCourierCode() : DataBase Helper Error"

            throw dao
        }
        // A null count from countLimitedByQuery is reported as zero.
        if (count == null) {
            return 0
        }
        return count
    }

    /**
     * Counts all talks, read or not, that are not listed in TB_DEL. Both branches bind four values
     * and differ only by the GROUP BY, which applies to the non-empty-invoice half alone. Example:
     * invoice A with 3 talks plus 2 empty-invoice talks, none deleted: "logii" gives 5, any other
     * code gives 3 when HAVING keeps the group.
     */
    @Throws(DAOException::class)
    suspend fun getTalkCountWithCourierCode(courierCode: String?): Int {
        val query : SimpleSQLiteQuery
        val count = try {
            var sql = ""
            if (courierCode == "logii") {
                sql = "SELECT COUNT(1) AS CC " +
                        "FROM ( " +
                        "SELECT * FROM TB_TALKS WHERE courier_code= ?  AND inv_no='' AND msg_id not in (select msg_id from TB_DEL where courier_code= ?) " +
                        "UNION ALL  " +
                        "SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND msg_id not in (select msg_id from TB_DEL where courier_code= ?)" +
                        ")"
            }
            else {
                sql = "SELECT COUNT(1) AS CC " +
                        "FROM ( " +
                        "SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no='' AND msg_id not in (select msg_id from TB_DEL where courier_code= ?) " +
                        "UNION ALL  " +
                        "SELECT * FROM TB_TALKS WHERE courier_code= ? AND inv_no<>'' AND msg_id not in (select msg_id from TB_DEL where courier_code= ?)" +
                        " GROUP BY inv_no HAVING MAX(msg_id)" +
                        ")"
            }
            // The query is built inside the try block, so failures while building it are wrapped
            // the same way as DAO failures.
            query = SimpleSQLiteQuery(sql, arrayOf(courierCode, courierCode, courierCode, courierCode))
            dao.countNullableByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getTalkCountWithCourierCode() : DataBase Helper Error"

            throw dao
        }
        if (count == null) {
            return 0
        }
        return count
    }

    /**
     * Passes the nullable arguments straight to getTalk. A missing row gives null, and the
     * conversion runs outside the try block.
     */
    @Throws(DAOException::class)
    suspend fun getTalkWithInvNo(courierCode: String?, invNo: String?): TalkMessage? {

        val talk = try {
            dao.getTalk(courierCode, invNo)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> getTalkWithInvNo() : DataBase Helper Error"

            throw dao
        }
        return talk?.let { TbCompanyConverter.toTalkMessage(it) }
    }


    /**
     * True only when countByInvoice returns a positive number; a null count counts as no
     * duplicate.
     */
    @Throws(DAOException::class)
    suspend fun isDuplicatedTalkWithCodeInvNo(courierCode: String?, invNo: String?): Boolean {
        val count : Int? = try {
            dao.countByInvoice(courierCode, invNo)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> isDuplicatedTalkWithCodeInvNo() : DataBase Helper Error"

            throw dao
        }
        if (count == null) {
            return false
        }
        return count > 0
    }

    /**
     * Sets READ and VALID to "Y" on every talk of the courier, including ones listed in TB_DEL.
     * Afterwards, getNewCountWithCourierCode finds no read='N' rows for that courier and returns
     * 0.
     */
    @Throws(DAOException::class)
    suspend fun modifyTalkReadWithCourierCode(courierCode: String) {
        val query = SimpleSQLiteQuery(
                "UPDATE TB_TALKS SET READ= ? , VALID= ? WHERE COURIER_CODE= ?"
                , arrayOf("Y", "Y", courierCode))



        try {
            dao.countSumByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> modifyTalkReadWithCourierCode() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> modifyTalkReadWithCourierCode() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * Checks by msgId: if a row exists it is updated, otherwise the DTO is converted and inserted.
     * The update only touches rows whose ALLTEXT is still empty, so once ALLTEXT holds text a
     * later call neither updates nor inserts, because the method returns right after the update.
     * READ and VALID are not in the SET list and keep their stored values.
     */
    @Throws(DAOException::class)
    suspend fun updateOrInsertTalk(tbTalkDto: TalkMessage) {
        val query : SimpleSQLiteQuery?
        try {
            val count : Int? = dao.countByMsgId(tbTalkDto.msgId)

            // A null count is treated as 0 and leads to the insert path.
            if ((count ?: 0) > 0) {
                // Twenty values: the nineteen SET columns in query order, then msgId again for the
                // WHERE clause. A new column must go in at the same position in this array and in
                // the SQL.
                val params = arrayOf<Any?>(
                        tbTalkDto.courierCode,
                        tbTalkDto.msgId,
                        tbTalkDto.content,
                        tbTalkDto.prodName,
                        tbTalkDto.iconUrl,
                        tbTalkDto.evtUrl,
                        tbTalkDto.sendDt,
                        tbTalkDto.sendTm,
                        tbTalkDto.deleted,
                        tbTalkDto.type,
                        tbTalkDto.invNo,
                        tbTalkDto.linkTarget,
                        tbTalkDto.msgSCate,
                        tbTalkDto.cateName,
                        tbTalkDto.title,
                        tbTalkDto.adContent,
                        tbTalkDto.statusIdx,
                        tbTalkDto.emoji,
                        tbTalkDto.allText,
                        tbTalkDto.msgId
                )
                query = SimpleSQLiteQuery(
                        "UPDATE TB_TALKS SET " +
                                "COURIER_CODE = ? , " +
                                "MSG_ID = ? , " +
                                "CONTENT = ? , " +
                                "PROD_NAME = ? , " +
                                "ICON_URL = ? , " +
                                "EVT_URL = ? , " +
                                "SEND_DT = ? , " +
                                "SEND_TM = ? , " +
                                "DELETED = ? , " +
                                "TYPE = ? , " +
                                "INV_NO = ? , " +
                                "LINK_TARGET = ? , " +
                                "MSG_SCATE = ? , " +
                                "CATE_NAME = ? , " +
                                "TITLE = ? , " +
                                "AD_CONTENT = ? , " +
                                "STATUS_IDX = ? , " +
                                "EMOJI = ? , " +
                                "ALLTEXT = ? " +
                                "WHERE MSG_ID = ? AND ALLTEXT = ''"
                        , params)
                dao.countSumByQuery(query)
                return
            }
            // Conversion to the row type happens only on the insert path; the update binds DTO
            // fields directly.
            val tbTalk = TbCompanyConverter.toTbTalk(tbTalkDto)
            dao.insertTalk(tbTalk)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateOrInsertTalk() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateOrInsertTalk() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * Overwrites the row with this MSG_ID. Unlike updateOrInsertTalk, it writes READ and VALID and
     * has no ALLTEXT condition. MSG_ID, DELETED and LINK_TARGET are not written.
     */
    @Throws(DAOException::class)
    suspend fun updateTalk(tbTalkDto: TalkMessage) {
        // Nineteen values: eighteen for the SET columns in query order, then msgId for the WHERE
        // clause.
        val params = arrayOf<Any?>(
                tbTalkDto.courierCode,
                tbTalkDto.prodName,
                tbTalkDto.title,
                tbTalkDto.content,
                tbTalkDto.iconUrl,
                tbTalkDto.evtUrl,
                tbTalkDto.sendDt,
                tbTalkDto.sendTm,
                tbTalkDto.read,
                tbTalkDto.valid,
                tbTalkDto.type,
                tbTalkDto.invNo,
                tbTalkDto.msgSCate,
                tbTalkDto.cateName,
                tbTalkDto.adContent,
                tbTalkDto.statusIdx,
                tbTalkDto.emoji,
                tbTalkDto.allText,
                tbTalkDto.msgId
        )
        val query = SimpleSQLiteQuery(
                "UPDATE TB_TALKS SET " +
                        "COURIER_CODE = ? , " +
                        "PROD_NAME = ? , " +
                        "TITLE = ? , " +
                        "CONTENT = ? , " +
                        "ICON_URL = ? , " +
                        "EVT_URL = ? , " +
                        "SEND_DT = ? , " +
                        "SEND_TM = ? , " +
                        "READ = ? , " +
                        "VALID = ? , " +
                        "TYPE = ? , " +
                        "INV_NO = ? , " +
                        "MSG_SCATE = ? , " +
                        "CATE_NAME = ? , " +
                        "AD_CONTENT = ? , " +
                        "STATUS_IDX = ? , " +
                        "EMOJI = ? , " +
                        "ALLTEXT = ? " +
                        "WHERE MSG_ID = ?", params)
        try {
            dao.countSumByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateTalk() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateTalk() : DataBase Helper Error"

            throw dao
        }

    }

    /**
     * Matches rows by invoice number and courier instead of msg id, and every matching row
     * receives the same values, MSG_ID included. A null invNo or courierCode binds NULL and
     * matches no row.
     */
    @Throws(DAOException::class)
    suspend fun updateTalkWithInvNo(tbTalkDto: TalkMessage) {
        try {
            // Twenty-one values: nineteen SET columns, then invNo and courierCode for the WHERE
            // clause. Because SET writes back the same invNo and courierCode the WHERE uses, those
            // two columns keep their values on matched rows.
            val params = arrayOf<Any?>(
                    tbTalkDto.courierCode,
                    tbTalkDto.prodName,
                    tbTalkDto.msgId,
                    tbTalkDto.title,
                    tbTalkDto.content,
                    tbTalkDto.iconUrl,
                    tbTalkDto.evtUrl,
                    tbTalkDto.sendDt,
                    tbTalkDto.sendTm,
                    tbTalkDto.read,
                    tbTalkDto.valid,
                    tbTalkDto.type,
                    tbTalkDto.invNo,
                    tbTalkDto.msgSCate,
                    tbTalkDto.cateName,
                    tbTalkDto.adContent,
                    tbTalkDto.statusIdx,
                    tbTalkDto.emoji,
                    tbTalkDto.allText,
                    tbTalkDto.invNo,
                    tbTalkDto.courierCode
            )
            val query = SimpleSQLiteQuery(
                    "UPDATE TB_TALKS SET " +
                            "COURIER_CODE = ? , " +
                            "PROD_NAME = ? , " +
                            "MSG_ID = ? , " +
                            "TITLE = ? , " +
                            "CONTENT = ? , " +
                            "ICON_URL = ? , " +
                            "EVT_URL = ? , " +
                            "SEND_DT = ? , " +
                            "SEND_TM = ? , " +
                            "READ = ? , " +
                            "VALID = ? , " +
                            "TYPE = ? , " +
                            "INV_NO = ? , " +
                            "MSG_SCATE = ? , " +
                            "CATE_NAME = ? , " +
                            "AD_CONTENT = ? , " +
                            "STATUS_IDX = ? , " +
                            "EMOJI = ? , " +
                            "ALLTEXT = ? " +
                            "WHERE INV_NO = ? AND COURIER_CODE = ?", params)

            dao.countSumByQuery(query)
        }
        catch (e: DAOException) {
            throw e
        }
        catch (e: TransactionException) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateTalkWithInvNo() : DataBase Helper Transaction Exception"

            throw dao
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> updateTalkWithInvNo() : DataBase Helper Error"
            // The cause's message is appended directly after the fixed text, with no separator.
            if (e.message != null) {
                dao.message = dao.message + e.message
            }

            throw dao
        }

    }

    /**
     * The courier's talks, newest first (by send date and time), leaving out deleted ones.
     */
    @Throws(DAOException::class)
    suspend fun getFirstDateTalkByCourierCode(courierCode: String?): ArrayList<TalkMessage>? =
        listByQuery("getFirstDateTalkByCourierCode",
            "SELECT * FROM TB_TALKS WHERE COURIER_CODE = ? AND msg_id not in (select msg_id from TB_DEL where courier_code = ?) ORDER BY SEND_DT DESC, SEND_TM DESC",
            courierCode)

    /**
     * The courier's talks, latest message id first, leaving out deleted ones.
     */
    @Throws(DAOException::class)
    suspend fun getMsgIdTalkByCourierCode(courierCode: String?): ArrayList<TalkMessage>? =
        listByQuery("getMsgIdTalkByCourierCode",
            "SELECT * FROM TB_TALKS WHERE COURIER_CODE = ? AND msg_id not in (select msg_id from TB_DEL where courier_code = ?) ORDER BY MSG_ID DESC",
            courierCode)

    /**
     * Binds the courier code twice, once for COURIER_CODE and once for the TB_DEL subquery, so any
     * SQL passed in must have exactly two placeholders. The name is used only in the error
     * message. Only Exception is caught, so unlike the other methods a DAOException from the DAO
     * or the converter is wrapped again in a new one. An empty result gives an empty list, never
     * null.
     */
    private suspend fun listByQuery(name: String, sql: String, courierCode: String?): ArrayList<TalkMessage> {
        try {
            return ArrayList(dao.getTalksByQuery(SimpleSQLiteQuery(sql, arrayOf(courierCode, courierCode)))
                .map { TbCompanyConverter.toTalkMessage(it) })
        }
        catch (e: Exception) {
            val dao = DAOException(e)
            dao.message = "DAO Factory Exception ==> $name() : DataBase Helper Error"
            throw dao
        }
    }

    companion object
}
