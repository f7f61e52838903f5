/*
 * Stores and reads TbTalk rows in the TB_TALKS table through a RoomDatabase. Every method passes
 * the shared database to performSuspending: writes get a writable connection inside a transaction,
 * and reads get a read-only connection with no transaction. The insert adapter pairs a fixed
 * INSERT with a positional binder. Fixed-SQL readers resolve every entity column strictly before
 * stepping. Raw-query methods take a caller-built SupportSQLiteQuery, bind its arguments after
 * prepare and map rows through a lenient converter or read a single scalar. Each prepared
 * statement is closed in a finally block, so a throwing bind, lookup or conversion does not leave
 * it open.
 */
package app.talk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.KClass
import model.TbTalk

/**
 * The RoomDatabase handed in is the only source of connections for every method. Apart from the
 * insert adapter, the class keeps no state of its own between calls.
 */
class TalkDaoImpl(
  private val __db: RoomDatabase,
) : TalkDao {
  /**
   * createQuery and bind must agree: each entity property has to be bound at the placeholder of
   * its column in the INSERT's column list. Adding or moving a column means changing both places
   * together.
   */
  private val __insertAdapterOfTbTalk: EntityInsertAdapter<TbTalk> = object : EntityInsertAdapter<TbTalk>() {
    // With INSERT OR ABORT, a constraint conflict aborts just this statement and throws, so
    // insertTalk fails rather than replacing or skipping the row. nullif(?, 0) turns a uid of 0
    // into NULL, so that row is inserted with no explicit UID value, while a uid of 7 is written
    // as 7.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TB_TALKS` (`UID`,`COURIER_CODE`,`MSG_ID`,`CONTENT`,`PROD_NAME`,`ICON_URL`,`EVT_URL`,`SEND_DT`,`SEND_TM`,`READ`,`VALID`,`INVNO`,`DELETED`,`TYPE`,`LINK_TARGET`,`MSG_SCATE`,`TITLE`,`AD_CONTENT`,`STATUS_IDX`,`EMOJI`,`ALLTEXT`,`INV_NO`,`CATE_NAME`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and follow the column list, from 1 for UID to 23 for CATE_NAME.
    // Non-null String properties are bound as text directly, and nullable ones pass through a null
    // check so SQL NULL is stored instead.
    protected override fun bind(statement: SQLiteStatement, entity: TbTalk) {
      // uid and statusIdx are Int values bound through bindLong; widening an Int to Long never
      // changes its value, and the nullif at placeholder 1 still sees 0 as 0.
      statement.bindLong(1, entity.uid.toLong())
      statement.bindText(2, entity.courierCode)
      statement.bindText(3, entity.msgId)
      statement.bindText(4, entity.content)
      statement.bindText(5, entity.prodName)
      // Copying the property into a local first lets Kotlin smart-cast it to String for bindText
      // after the null check. The same pattern repeats for every nullable column below.
      val _tmpIconUrl: String? = entity.iconUrl
      if (_tmpIconUrl == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpIconUrl)
      }
      statement.bindText(7, entity.evtUrl)
      val _tmpSendDt: String? = entity.sendDt
      if (_tmpSendDt == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpSendDt)
      }
      val _tmpSendTm: String? = entity.sendTm
      if (_tmpSendTm == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpSendTm)
      }
      statement.bindText(10, entity.read)
      statement.bindText(11, entity.valid)
      val _tmpInvno: String? = entity.invno
      if (_tmpInvno == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpInvno)
      }
      statement.bindText(13, entity.deleted)
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpType)
      }
      val _tmpLinkTarget: String? = entity.linkTarget
      if (_tmpLinkTarget == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpLinkTarget)
      }
      val _tmpMsgScate: String? = entity.msgScate
      if (_tmpMsgScate == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpMsgScate)
      }
      statement.bindText(17, entity.title)
      statement.bindText(18, entity.adContent)
      statement.bindLong(19, entity.statusIdx.toLong())
      statement.bindText(20, entity.emoji)
      statement.bindText(21, entity.alltext)
      val _tmpInvNo: String? = entity.invNo
      if (_tmpInvNo == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpInvNo)
      }
      val _tmpCateName: String? = entity.cateName
      if (_tmpCateName == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpCateName)
      }
    }
  }

  // Reads a row of a raw query; columns missing from the result fall back to defaults or fail if non-null.
  private fun __entityStatementConverter_modelTbTalk(statement: SQLiteStatement): TbTalk {
    // getColumnIndex returns -1 when the result has no column of that name, so a raw query that
    // selects only some columns still reaches the per-field checks below. These lookups run again
    // for every row, because the converter is called once per step.
    val _columnIndexOfUid: Int = getColumnIndex(statement, "UID")
    val _columnIndexOfCourierCode: Int = getColumnIndex(statement, "COURIER_CODE")
    val _columnIndexOfMsgId: Int = getColumnIndex(statement, "MSG_ID")
    val _columnIndexOfContent: Int = getColumnIndex(statement, "CONTENT")
    val _columnIndexOfProdName: Int = getColumnIndex(statement, "PROD_NAME")
    val _columnIndexOfIconUrl: Int = getColumnIndex(statement, "ICON_URL")
    val _columnIndexOfEvtUrl: Int = getColumnIndex(statement, "EVT_URL")
    val _columnIndexOfSendDt: Int = getColumnIndex(statement, "SEND_DT")
    val _columnIndexOfSendTm: Int = getColumnIndex(statement, "SEND_TM")
    val _columnIndexOfRead: Int = getColumnIndex(statement, "READ")
    val _columnIndexOfValid: Int = getColumnIndex(statement, "VALID")
    val _columnIndexOfInvno: Int = getColumnIndex(statement, "INVNO")
    val _columnIndexOfDeleted: Int = getColumnIndex(statement, "DELETED")
    val _columnIndexOfType: Int = getColumnIndex(statement, "TYPE")
    val _columnIndexOfLinkTarget: Int = getColumnIndex(statement, "LINK_TARGET")
    val _columnIndexOfMsgScate: Int = getColumnIndex(statement, "MSG_SCATE")
    val _columnIndexOfTitle: Int = getColumnIndex(statement, "TITLE")
    val _columnIndexOfAdContent: Int = getColumnIndex(statement, "AD_CONTENT")
    val _columnIndexOfStatusIdx: Int = getColumnIndex(statement, "STATUS_IDX")
    val _columnIndexOfEmoji: Int = getColumnIndex(statement, "EMOJI")
    val _columnIndexOfAlltext: Int = getColumnIndex(statement, "ALLTEXT")
    val _columnIndexOfInvNo: Int = getColumnIndex(statement, "INV_NO")
    val _columnIndexOfCateName: Int = getColumnIndex(statement, "CATE_NAME")
    val _tmpUid: Int
    // A missing UID column yields 0 instead of an error, and the same holds for STATUS_IDX.
    // Integers are read as Long and narrowed with toInt, which keeps only the low 32 bits, so
    // 4294967297 would become 1.
    if (_columnIndexOfUid == -1) {
      _tmpUid = 0
    } else {
      _tmpUid = statement.getLong(_columnIndexOfUid).toInt()
    }
    val _tmpCourierCode: String
    // For a non-null text field, only the absence of the column is checked. An absent column
    // throws IllegalStateException through error(), which aborts the whole raw query, while a
    // present column is read with getText without an isNull test.
    if (_columnIndexOfCourierCode == -1) {
      error("Missing value for a NON-NULL column 'COURIER_CODE', found NULL value instead.")
    } else {
      _tmpCourierCode = statement.getText(_columnIndexOfCourierCode)
    }
    val _tmpMsgId: String
    if (_columnIndexOfMsgId == -1) {
      error("Missing value for a NON-NULL column 'MSG_ID', found NULL value instead.")
    } else {
      _tmpMsgId = statement.getText(_columnIndexOfMsgId)
    }
    val _tmpContent: String
    if (_columnIndexOfContent == -1) {
      error("Missing value for a NON-NULL column 'CONTENT', found NULL value instead.")
    } else {
      _tmpContent = statement.getText(_columnIndexOfContent)
    }
    val _tmpProdName: String
    if (_columnIndexOfProdName == -1) {
      error("Missing value for a NON-NULL column 'PROD_NAME', found NULL value instead.")
    } else {
      _tmpProdName = statement.getText(_columnIndexOfProdName)
    }
    // Nullable fields map both an absent column and an SQL NULL to null, so a query that omits
    // ICON_URL still produces a TbTalk, with iconUrl set to null.
    val _tmpIconUrl: String?
    if (_columnIndexOfIconUrl == -1 || statement.isNull(_columnIndexOfIconUrl)) {
      _tmpIconUrl = null
    } else {
      _tmpIconUrl = statement.getText(_columnIndexOfIconUrl)
    }
    val _tmpEvtUrl: String
    if (_columnIndexOfEvtUrl == -1) {
      error("Missing value for a NON-NULL column 'EVT_URL', found NULL value instead.")
    } else {
      _tmpEvtUrl = statement.getText(_columnIndexOfEvtUrl)
    }
    val _tmpSendDt: String?
    if (_columnIndexOfSendDt == -1 || statement.isNull(_columnIndexOfSendDt)) {
      _tmpSendDt = null
    } else {
      _tmpSendDt = statement.getText(_columnIndexOfSendDt)
    }
    val _tmpSendTm: String?
    if (_columnIndexOfSendTm == -1 || statement.isNull(_columnIndexOfSendTm)) {
      _tmpSendTm = null
    } else {
      _tmpSendTm = statement.getText(_columnIndexOfSendTm)
    }
    val _tmpRead: String
    if (_columnIndexOfRead == -1) {
      error("Missing value for a NON-NULL column 'READ', found NULL value instead.")
    } else {
      _tmpRead = statement.getText(_columnIndexOfRead)
    }
    val _tmpValid: String
    if (_columnIndexOfValid == -1) {
      error("Missing value for a NON-NULL column 'VALID', found NULL value instead.")
    } else {
      _tmpValid = statement.getText(_columnIndexOfValid)
    }
    val _tmpInvno: String?
    if (_columnIndexOfInvno == -1 || statement.isNull(_columnIndexOfInvno)) {
      _tmpInvno = null
    } else {
      _tmpInvno = statement.getText(_columnIndexOfInvno)
    }
    val _tmpDeleted: String
    if (_columnIndexOfDeleted == -1) {
      error("Missing value for a NON-NULL column 'DELETED', found NULL value instead.")
    } else {
      _tmpDeleted = statement.getText(_columnIndexOfDeleted)
    }
    val _tmpType: String?
    if (_columnIndexOfType == -1 || statement.isNull(_columnIndexOfType)) {
      _tmpType = null
    } else {
      _tmpType = statement.getText(_columnIndexOfType)
    }
    val _tmpLinkTarget: String?
    if (_columnIndexOfLinkTarget == -1 || statement.isNull(_columnIndexOfLinkTarget)) {
      _tmpLinkTarget = null
    } else {
      _tmpLinkTarget = statement.getText(_columnIndexOfLinkTarget)
    }
    val _tmpMsgScate: String?
    if (_columnIndexOfMsgScate == -1 || statement.isNull(_columnIndexOfMsgScate)) {
      _tmpMsgScate = null
    } else {
      _tmpMsgScate = statement.getText(_columnIndexOfMsgScate)
    }
    val _tmpTitle: String
    if (_columnIndexOfTitle == -1) {
      error("Missing value for a NON-NULL column 'TITLE', found NULL value instead.")
    } else {
      _tmpTitle = statement.getText(_columnIndexOfTitle)
    }
    val _tmpAdContent: String
    if (_columnIndexOfAdContent == -1) {
      error("Missing value for a NON-NULL column 'AD_CONTENT', found NULL value instead.")
    } else {
      _tmpAdContent = statement.getText(_columnIndexOfAdContent)
    }
    val _tmpStatusIdx: Int
    if (_columnIndexOfStatusIdx == -1) {
      _tmpStatusIdx = 0
    } else {
      _tmpStatusIdx = statement.getLong(_columnIndexOfStatusIdx).toInt()
    }
    val _tmpEmoji: String
    if (_columnIndexOfEmoji == -1) {
      error("Missing value for a NON-NULL column 'EMOJI', found NULL value instead.")
    } else {
      _tmpEmoji = statement.getText(_columnIndexOfEmoji)
    }
    val _tmpAlltext: String
    if (_columnIndexOfAlltext == -1) {
      error("Missing value for a NON-NULL column 'ALLTEXT', found NULL value instead.")
    } else {
      _tmpAlltext = statement.getText(_columnIndexOfAlltext)
    }
    val _tmpInvNo: String?
    if (_columnIndexOfInvNo == -1 || statement.isNull(_columnIndexOfInvNo)) {
      _tmpInvNo = null
    } else {
      _tmpInvNo = statement.getText(_columnIndexOfInvNo)
    }
    val _tmpCateName: String?
    if (_columnIndexOfCateName == -1 || statement.isNull(_columnIndexOfCateName)) {
      _tmpCateName = null
    } else {
      _tmpCateName = statement.getText(_columnIndexOfCateName)
    }
    // The constructor arguments are positional and must follow TbTalk's parameter order. Many of
    // them are Strings, so reordering TbTalk's parameters would swap values between fields without
    // any compile error.
    return TbTalk(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpContent,_tmpProdName,_tmpIconUrl,_tmpEvtUrl,_tmpSendDt,_tmpSendTm,_tmpRead,_tmpValid,_tmpInvno,_tmpDeleted,_tmpType,_tmpLinkTarget,_tmpMsgScate,_tmpTitle,_tmpAdContent,_tmpStatusIdx,_tmpEmoji,_tmpAlltext,_tmpInvNo,_tmpCateName)
  }

  /**
   * performSuspending(false, true) runs the insert in a write transaction. If the adapter throws,
   * for example on an ABORT conflict, the transaction is rolled back and the exception reaches the
   * caller. The new row id is not returned.
   */
  override suspend fun insertTalk(tbTalks: TbTalk): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTbTalk.insert(_connection, tbTalks)
  }

  override suspend fun getTalkByCourier(courierCode: String): TbTalk? {
    // The query picks the newest talk with VALID = 'Y' for the courier, skipping any msg_id listed
    // in TB_DEL for that same courier. Rows are ordered by SEND_DT, and SEND_TM only breaks ties.
    // SQLite sorts NULLs last in DESC order, so a row without SEND_DT is chosen only when no dated
    // row qualifies. If a matching TB_DEL row has a NULL msg_id, NOT IN yields NULL for every row
    // and the method returns null.
    val _sql: String =
        "SELECT * FROM TB_TALKS WHERE COURIER_CODE= ? AND VALID = 'Y' AND msg_id not in (select msg_id from TB_DEL where courier_code= ? ) ORDER BY SEND_DT DESC, SEND_TM DESC LIMIT 1"
    // Read-only with no transaction. The binds, the column lookups and the single step all use the
    // same prepared statement on one connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The two ? placeholders are separate parameters, so courierCode is bound once for the
        // outer filter and once for the subquery. Binding only index 1 would leave the subquery's
        // parameter NULL, no TB_DEL row would match, and deleted messages would stop being
        // excluded.
        _stmt.bindText(_argIndex, courierCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, courierCode)
        // getColumnIndexOrThrow fails before any row is read if SELECT * lacks one of the entity's
        // columns. This is stricter than the converter used for raw queries. The indices are
        // resolved once and reused for the single step.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "UID")
        val _columnIndexOfCourierCode: Int = getColumnIndexOrThrow(_stmt, "COURIER_CODE")
        val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "MSG_ID")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "CONTENT")
        val _columnIndexOfProdName: Int = getColumnIndexOrThrow(_stmt, "PROD_NAME")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "ICON_URL")
        val _columnIndexOfEvtUrl: Int = getColumnIndexOrThrow(_stmt, "EVT_URL")
        val _columnIndexOfSendDt: Int = getColumnIndexOrThrow(_stmt, "SEND_DT")
        val _columnIndexOfSendTm: Int = getColumnIndexOrThrow(_stmt, "SEND_TM")
        val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "READ")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "VALID")
        val _columnIndexOfInvno: Int = getColumnIndexOrThrow(_stmt, "INVNO")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "DELETED")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "TYPE")
        val _columnIndexOfLinkTarget: Int = getColumnIndexOrThrow(_stmt, "LINK_TARGET")
        val _columnIndexOfMsgScate: Int = getColumnIndexOrThrow(_stmt, "MSG_SCATE")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "TITLE")
        val _columnIndexOfAdContent: Int = getColumnIndexOrThrow(_stmt, "AD_CONTENT")
        val _columnIndexOfStatusIdx: Int = getColumnIndexOrThrow(_stmt, "STATUS_IDX")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "EMOJI")
        val _columnIndexOfAlltext: Int = getColumnIndexOrThrow(_stmt, "ALLTEXT")
        val _columnIndexOfInvNo: Int = getColumnIndexOrThrow(_stmt, "INV_NO")
        val _columnIndexOfCateName: Int = getColumnIndexOrThrow(_stmt, "CATE_NAME")
        val _result: TbTalk?
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpCourierCode: String
          _tmpCourierCode = _stmt.getText(_columnIndexOfCourierCode)
          val _tmpMsgId: String
          _tmpMsgId = _stmt.getText(_columnIndexOfMsgId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpProdName: String
          _tmpProdName = _stmt.getText(_columnIndexOfProdName)
          val _tmpIconUrl: String?
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          }
          val _tmpEvtUrl: String
          _tmpEvtUrl = _stmt.getText(_columnIndexOfEvtUrl)
          val _tmpSendDt: String?
          if (_stmt.isNull(_columnIndexOfSendDt)) {
            _tmpSendDt = null
          } else {
            _tmpSendDt = _stmt.getText(_columnIndexOfSendDt)
          }
          val _tmpSendTm: String?
          if (_stmt.isNull(_columnIndexOfSendTm)) {
            _tmpSendTm = null
          } else {
            _tmpSendTm = _stmt.getText(_columnIndexOfSendTm)
          }
          val _tmpRead: String
          _tmpRead = _stmt.getText(_columnIndexOfRead)
          val _tmpValid: String
          _tmpValid = _stmt.getText(_columnIndexOfValid)
          val _tmpInvno: String?
          if (_stmt.isNull(_columnIndexOfInvno)) {
            _tmpInvno = null
          } else {
            _tmpInvno = _stmt.getText(_columnIndexOfInvno)
          }
          val _tmpDeleted: String
          _tmpDeleted = _stmt.getText(_columnIndexOfDeleted)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpLinkTarget: String?
          if (_stmt.isNull(_columnIndexOfLinkTarget)) {
            _tmpLinkTarget = null
          } else {
            _tmpLinkTarget = _stmt.getText(_columnIndexOfLinkTarget)
          }
          val _tmpMsgScate: String?
          if (_stmt.isNull(_columnIndexOfMsgScate)) {
            _tmpMsgScate = null
          } else {
            _tmpMsgScate = _stmt.getText(_columnIndexOfMsgScate)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAdContent: String
          _tmpAdContent = _stmt.getText(_columnIndexOfAdContent)
          val _tmpStatusIdx: Int
          _tmpStatusIdx = _stmt.getLong(_columnIndexOfStatusIdx).toInt()
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          val _tmpAlltext: String
          _tmpAlltext = _stmt.getText(_columnIndexOfAlltext)
          val _tmpInvNo: String?
          if (_stmt.isNull(_columnIndexOfInvNo)) {
            _tmpInvNo = null
          } else {
            _tmpInvNo = _stmt.getText(_columnIndexOfInvNo)
          }
          val _tmpCateName: String?
          if (_stmt.isNull(_columnIndexOfCateName)) {
            _tmpCateName = null
          } else {
            _tmpCateName = _stmt.getText(_columnIndexOfCateName)
          }
          _result = TbTalk(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpContent,_tmpProdName,_tmpIconUrl,_tmpEvtUrl,_tmpSendDt,_tmpSendTm,_tmpRead,_tmpValid,_tmpInvno,_tmpDeleted,_tmpType,_tmpLinkTarget,_tmpMsgScate,_tmpTitle,_tmpAdContent,_tmpStatusIdx,_tmpEmoji,_tmpAlltext,_tmpInvNo,_tmpCateName)
        } else {
          _result = null
        }
        // The lambda's last expression is its value, so _result becomes the method's return value
        // once the finally block has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every row with this MSG_ID is deleted, whatever its courier or VALID value. An unknown id
   * deletes nothing, and no count is reported back. The delete runs in a write transaction.
   */
  override suspend fun deleteByMsgId(msgId: String): Unit {
    val _sql: String = "DELETE FROM TB_TALKS WHERE MSG_ID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgId)
        // One step() executes the DELETE; it returns no result rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every talk of the courier is deleted, regardless of VALID, inv_no or any TB_DEL entry, inside
   * a single write transaction.
   */
  override suspend fun clearByCourier(courierCode: String): Unit {
    val _sql: String = "DELETE FROM TB_TALKS WHERE COURIER_CODE = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courierCode)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getAllTalks(query: SupportSQLiteQuery): List<TbTalk> {
    // The caller's query is turned into SQL text plus a binding function; that function is applied
    // only after the statement is prepared on the connection.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments must be bound after prepare and before the first step. The binding function
        // places the caller's arguments at their placeholders.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TbTalk> = ArrayList<TbTalk>()
        // Each row passes through the lenient converter. The caller's SELECT may therefore omit
        // nullable or Int columns, but it must include every non-null text column. An empty result
        // returns an empty list, never null.
        while (_stmt.step()) {
          val _item: TbTalk
          _item = __entityStatementConverter_modelTbTalk(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a row conversion throws, such as the
        // error() for a missing non-null column.
        _stmt.close()
      }
    }
  }

  /**
   * A null courierCode or invNo is bound as NULL, and in SQL `= NULL` is never true, so either
   * null gives a count of 0 rather than matching rows whose column is NULL. The filter uses
   * INV_NO, not the separate INVNO column. COUNT(1) without GROUP BY always yields one row, so the
   * result is the count itself, for example 3 for three matching rows.
   */
  override suspend fun countByInvoice(courierCode: String?, invNo: String?): Int? {
    val _sql: String = "SELECT COUNT(1) FROM TB_TALKS WHERE COURIER_CODE = ? AND INV_NO = ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (courierCode == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, courierCode)
        _argIndex = 2
        if (invNo == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, invNo)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countLimitedByQuery(query: SupportSQLiteQuery): Int? {
    // Only the first column of the first row is read, and later rows are ignored. No row, or an
    // SQL NULL in that column, gives null; for example, a SELECT MAX(...) over no rows returns one
    // NULL row and therefore null.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows with this MSG_ID across all couriers and VALID values. COUNT always returns one
   * row, so an unknown id gives 0.
   */
  override suspend fun countByMsgId(msgId: String): Int? {
    val _sql: String = "SELECT COUNT(1) FROM TB_TALKS WHERE MSG_ID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countSumByQuery(query: SupportSQLiteQuery): Int {
    // Unlike the nullable count methods, no row gives 0, and the first column is read with getLong
    // without an isNull check. A count above Int range is narrowed by toInt to its low 32 bits.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countNullableByQuery(query: SupportSQLiteQuery): Int? {
    // Reads in the same way as countLimitedByQuery: first column of the first row, or null for no
    // row or SQL NULL. A SUM over no rows returns NULL, so the result here is null rather than 0.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getTalksByQuery(query: SupportSQLiteQuery): List<TbTalk> {
    // Same path as getAllTalks: arguments are bound from the caller's query and each row goes
    // through the lenient converter. An empty result returns an empty list.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TbTalk> = ArrayList<TbTalk>()
        while (_stmt.step()) {
          val _item: TbTalk
          _item = __entityStatementConverter_modelTbTalk(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks the newest VALID = 'Y' row matching the courier and inv_no, with the same SEND_DT then
   * SEND_TM ordering as getTalkByCourier but without the TB_DEL exclusion. A null argument binds
   * NULL, which `=` never matches, so the method returns null.
   */
  override suspend fun getTalk(courierCode: String?, invNo: String?): TbTalk? {
    val _sql: String = "SELECT * FROM TB_TALKS WHERE COURIER_CODE= ? AND VALID='Y' AND inv_no = ? ORDER BY SEND_DT DESC, SEND_TM DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (courierCode == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, courierCode)
        _argIndex = 2
        if (invNo == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, invNo)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "UID")
        val _columnIndexOfCourierCode: Int = getColumnIndexOrThrow(_stmt, "COURIER_CODE")
        val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "MSG_ID")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "CONTENT")
        val _columnIndexOfProdName: Int = getColumnIndexOrThrow(_stmt, "PROD_NAME")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "ICON_URL")
        val _columnIndexOfEvtUrl: Int = getColumnIndexOrThrow(_stmt, "EVT_URL")
        val _columnIndexOfSendDt: Int = getColumnIndexOrThrow(_stmt, "SEND_DT")
        val _columnIndexOfSendTm: Int = getColumnIndexOrThrow(_stmt, "SEND_TM")
        val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "READ")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "VALID")
        val _columnIndexOfInvno: Int = getColumnIndexOrThrow(_stmt, "INVNO")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "DELETED")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "TYPE")
        val _columnIndexOfLinkTarget: Int = getColumnIndexOrThrow(_stmt, "LINK_TARGET")
        val _columnIndexOfMsgScate: Int = getColumnIndexOrThrow(_stmt, "MSG_SCATE")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "TITLE")
        val _columnIndexOfAdContent: Int = getColumnIndexOrThrow(_stmt, "AD_CONTENT")
        val _columnIndexOfStatusIdx: Int = getColumnIndexOrThrow(_stmt, "STATUS_IDX")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "EMOJI")
        val _columnIndexOfAlltext: Int = getColumnIndexOrThrow(_stmt, "ALLTEXT")
        val _columnIndexOfInvNo: Int = getColumnIndexOrThrow(_stmt, "INV_NO")
        val _columnIndexOfCateName: Int = getColumnIndexOrThrow(_stmt, "CATE_NAME")
        val _result: TbTalk?
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpCourierCode: String
          _tmpCourierCode = _stmt.getText(_columnIndexOfCourierCode)
          val _tmpMsgId: String
          _tmpMsgId = _stmt.getText(_columnIndexOfMsgId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpProdName: String
          _tmpProdName = _stmt.getText(_columnIndexOfProdName)
          val _tmpIconUrl: String?
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          }
          val _tmpEvtUrl: String
          _tmpEvtUrl = _stmt.getText(_columnIndexOfEvtUrl)
          val _tmpSendDt: String?
          if (_stmt.isNull(_columnIndexOfSendDt)) {
            _tmpSendDt = null
          } else {
            _tmpSendDt = _stmt.getText(_columnIndexOfSendDt)
          }
          val _tmpSendTm: String?
          if (_stmt.isNull(_columnIndexOfSendTm)) {
            _tmpSendTm = null
          } else {
            _tmpSendTm = _stmt.getText(_columnIndexOfSendTm)
          }
          val _tmpRead: String
          _tmpRead = _stmt.getText(_columnIndexOfRead)
          val _tmpValid: String
          _tmpValid = _stmt.getText(_columnIndexOfValid)
          val _tmpInvno: String?
          if (_stmt.isNull(_columnIndexOfInvno)) {
            _tmpInvno = null
          } else {
            _tmpInvno = _stmt.getText(_columnIndexOfInvno)
          }
          val _tmpDeleted: String
          _tmpDeleted = _stmt.getText(_columnIndexOfDeleted)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpLinkTarget: String?
          if (_stmt.isNull(_columnIndexOfLinkTarget)) {
            _tmpLinkTarget = null
          } else {
            _tmpLinkTarget = _stmt.getText(_columnIndexOfLinkTarget)
          }
          val _tmpMsgScate: String?
          if (_stmt.isNull(_columnIndexOfMsgScate)) {
            _tmpMsgScate = null
          } else {
            _tmpMsgScate = _stmt.getText(_columnIndexOfMsgScate)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAdContent: String
          _tmpAdContent = _stmt.getText(_columnIndexOfAdContent)
          val _tmpStatusIdx: Int
          _tmpStatusIdx = _stmt.getLong(_columnIndexOfStatusIdx).toInt()
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          val _tmpAlltext: String
          _tmpAlltext = _stmt.getText(_columnIndexOfAlltext)
          val _tmpInvNo: String?
          if (_stmt.isNull(_columnIndexOfInvNo)) {
            _tmpInvNo = null
          } else {
            _tmpInvNo = _stmt.getText(_columnIndexOfInvNo)
          }
          val _tmpCateName: String?
          if (_stmt.isNull(_columnIndexOfCateName)) {
            _tmpCateName = null
          } else {
            _tmpCateName = _stmt.getText(_columnIndexOfCateName)
          }
          _result = TbTalk(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpContent,_tmpProdName,_tmpIconUrl,_tmpEvtUrl,_tmpSendDt,_tmpSendTm,_tmpRead,_tmpValid,_tmpInvno,_tmpDeleted,_tmpType,_tmpLinkTarget,_tmpMsgScate,_tmpTitle,_tmpAdContent,_tmpStatusIdx,_tmpEmoji,_tmpAlltext,_tmpInvNo,_tmpCateName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row for this courier and inv_no, regardless of VALID, in a single write
   * transaction.
   */
  override suspend fun clearMessage(courierCode: String, invNo: String): Unit {
    val _sql: String = "DELETE FROM TB_TALKS WHERE INV_NO = ? AND COURIER_CODE = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The SQL lists INV_NO before COURIER_CODE, so invNo is bound at index 1 even though it is
        // the second method parameter. Swapping the two bindText calls would delete rows whose
        // INV_NO equals the courier code.
        _stmt.bindText(_argIndex, invNo)
        _argIndex = 2
        _stmt.bindText(_argIndex, courierCode)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the MSG_ID of the newest row for the courier and inv_no, ordered by SEND_DT then
   * SEND_TM. There is no VALID filter here, so a newest row with VALID other than 'Y' is still
   * returned. The result is null when no row matches or its MSG_ID is NULL.
   */
  override suspend fun getLastMessage(courierCode: String, invNo: String): String? {
    val _sql: String = "SELECT MSG_ID FROM TB_TALKS WHERE COURIER_CODE = ? AND inv_no= ? ORDER BY SEND_DT DESC, SEND_TM DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courierCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, invNo)
        val _result: String?
        if (_stmt.step()) {
          // Column 0 is MSG_ID, the only selected column.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countByQuery(query: SupportSQLiteQuery): Int {
    // Returns the first column of the first row as Int, or 0 when the query yields no row, reading
    // the same way as countSumByQuery.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    /**
     * Returns an empty list: this DAO needs no type converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
