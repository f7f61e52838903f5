/*
 * Reads and writes talk-room rows in TB_TALK_ROOMS through Room's connection API, turning result
 * rows into TalkRoom objects by column name. Methods with fixed SQL build room lists and totals.
 * Methods that take a SupportSQLiteQuery copy the caller's SQL and bind arguments onto a fresh
 * statement, then read either the first column of the first row or the first row as a TalkRoom.
 * Every read runs read-only outside a transaction, and insert alone runs writable inside one. The
 * only state is the database handle, so calls may come in any order.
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
import model.TalkRoom

/**
 * Backs TalkRoomDao with TB_TALK_ROOMS. Each method prepares one statement on the connection
 * handed to it by performSuspending and closes that statement in a finally block.
 */
@Suppress("NAME_SHADOWING", "LocalVariableName", "DirectUseOfResultType", "FunctionName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public class TalkRoomDaoImpl(
  __db: RoomDatabase,
) : TalkRoomDao {
  /**
   * Database handle passed to every performSuspending call; it is set once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }
  /**
   * Used by insert: createQuery supplies the SQL, and bind fills its 19 placeholders in the column
   * order listed there.
   */
  private val __insertAdapterOfTalkRoom: EntityInsertAdapter<TalkRoom> = object : EntityInsertAdapter<TalkRoom>() {
    // INSERT OR ABORT makes a key or constraint conflict abort the statement and surface as an
    // exception. nullif(?, 0) stores a uid of 0 as NULL, so when UID is an integer primary key
    // SQLite assigns the key itself; any other uid is stored as given.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TB_TALK_ROOMS` (`UID`,`COURIER_CODE`,`MSG_ID`,`COUNT`,`TITLE`,`CATE_NAME`,`ICON_URL`,`SEND_DT`,`SEND_TM`,`LINK_URL`,`LINK_TARGET`,`DELETED`,`OPTION`,`RSVD1`,`RSVD2`,`RSVD3`,`RSVD4`,`RSVD5`,`CATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder indices are 1-based and must match the column list in createQuery, because
    // shifting one index misaligns every later column.
    protected override fun bind(statement: SQLiteStatement, entity: TalkRoom) {
      statement.bindLong(1, entity.uid.toLong())
      statement.bindText(2, entity.courierCode)
      statement.bindText(3, entity.msgId)
      statement.bindLong(4, entity.`count`.toLong())
      statement.bindText(5, entity.title)
      // Only cateName, iconUrl, sendDt and sendTm are nullable, so only they get a NULL branch;
      // every other field is bound directly as text or as an integer.
      val _tmpCateName: String? = entity.cateName
      if (_tmpCateName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCateName)
      }
      val _tmpIconUrl: String? = entity.iconUrl
      if (_tmpIconUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpIconUrl)
      }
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
      statement.bindText(10, entity.linkUrl)
      statement.bindText(11, entity.linkTarget)
      statement.bindText(12, entity.deleted)
      statement.bindText(13, entity.option)
      statement.bindText(14, entity.rsvD1)
      statement.bindText(15, entity.rsvD2)
      statement.bindText(16, entity.rsvD3)
      statement.bindText(17, entity.rsvD4)
      statement.bindText(18, entity.rsvD5)
      statement.bindText(19, entity.cate)
    }
  }

  /**
   * Returns rooms in three groups joined by UNION ALL: ad_alimbang_% couriers, then sfinder_goods,
   * then every other courier except 'sfinder'. A room with courier 'sfinder' matches no group and
   * never appears. There is no outer ORDER BY; each group carries its own.
   */
  public override suspend fun getAllTalkRooms(): List<TalkRoom> {
    // The first two groups drop rooms whose msg_id appears in TB_DEL with a del_date on today's
    // date. date('now') is UTC, and a del_date that strftime cannot parse gives NULL and never
    // matches. The third group has no TB_DEL filter. In LIKE, _ matches any single character and
    // ASCII letters compare case-insensitively. If any of today's TB_DEL rows has a NULL msg_id,
    // NOT IN yields NULL for every room and that group comes back empty.
    val _sql: String =
        "select * from (select * from tb_talk_rooms where courier_code like 'ad_alimbang_%' and msg_id not in (select msg_id from TB_DEL where strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) order by courier_code) union all select * from (select * from tb_talk_rooms where courier_code = 'sfinder_goods' and msg_id not in (select msg_id from TB_DEL where strftime('%Y-%m-%d', del_date)=strftime('%Y-%m-%d', date('now'))) order by SEND_DT DESC, SEND_TM DESC) union all select * from (select * from tb_talk_rooms where courier_code not like 'ad_alimbang_%' AND courier_code<>'sfinder_goods' AND courier_code<>'sfinder' order by SEND_DT DESC, SEND_TM DESC)"
    // Runs read-only and without a transaction; the block's last expression, the list, becomes the
    // return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails at once if the result lacks a column, so the loop can use
        // these indices without checking them.
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "UID")
        val _cursorIndexOfCourierCode: Int = getColumnIndexOrThrow(_stmt, "COURIER_CODE")
        val _cursorIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "MSG_ID")
        val _cursorIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "COUNT")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "TITLE")
        val _cursorIndexOfCateName: Int = getColumnIndexOrThrow(_stmt, "CATE_NAME")
        val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "ICON_URL")
        val _cursorIndexOfSendDt: Int = getColumnIndexOrThrow(_stmt, "SEND_DT")
        val _cursorIndexOfSendTm: Int = getColumnIndexOrThrow(_stmt, "SEND_TM")
        val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "LINK_URL")
        val _cursorIndexOfLinkTarget: Int = getColumnIndexOrThrow(_stmt, "LINK_TARGET")
        val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "DELETED")
        val _cursorIndexOfOption: Int = getColumnIndexOrThrow(_stmt, "OPTION")
        val _cursorIndexOfRsvd1: Int = getColumnIndexOrThrow(_stmt, "RSVD1")
        val _cursorIndexOfRsvd2: Int = getColumnIndexOrThrow(_stmt, "RSVD2")
        val _cursorIndexOfRsvd3: Int = getColumnIndexOrThrow(_stmt, "RSVD3")
        val _cursorIndexOfRsvd4: Int = getColumnIndexOrThrow(_stmt, "RSVD4")
        val _cursorIndexOfRsvd5: Int = getColumnIndexOrThrow(_stmt, "RSVD5")
        val _cursorIndexOfCate: Int = getColumnIndexOrThrow(_stmt, "CATE")
        val _result: MutableList<TalkRoom> = mutableListOf()
        // Each step() advances one row and returns false after the last, so an empty result gives
        // an empty list.
        while (_stmt.step()) {
          val _item: TalkRoom
          val _tmpUid: Int
          // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE comes back
          // wrapped.
          _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
          val _tmpCourierCode: String
          _tmpCourierCode = _stmt.getText(_cursorIndexOfCourierCode)
          val _tmpMsgId: String
          _tmpMsgId = _stmt.getText(_cursorIndexOfMsgId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_cursorIndexOfCount).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          // Nullable columns are checked with isNull before reading, while the non-null String
          // columns are read with getText and no check.
          val _tmpCateName: String?
          if (_stmt.isNull(_cursorIndexOfCateName)) {
            _tmpCateName = null
          } else {
            _tmpCateName = _stmt.getText(_cursorIndexOfCateName)
          }
          val _tmpIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null
          } else {
            _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
          }
          val _tmpSendDt: String?
          if (_stmt.isNull(_cursorIndexOfSendDt)) {
            _tmpSendDt = null
          } else {
            _tmpSendDt = _stmt.getText(_cursorIndexOfSendDt)
          }
          val _tmpSendTm: String?
          if (_stmt.isNull(_cursorIndexOfSendTm)) {
            _tmpSendTm = null
          } else {
            _tmpSendTm = _stmt.getText(_cursorIndexOfSendTm)
          }
          val _tmpLinkUrl: String
          _tmpLinkUrl = _stmt.getText(_cursorIndexOfLinkUrl)
          val _tmpLinkTarget: String
          _tmpLinkTarget = _stmt.getText(_cursorIndexOfLinkTarget)
          val _tmpDeleted: String
          _tmpDeleted = _stmt.getText(_cursorIndexOfDeleted)
          val _tmpOption: String
          _tmpOption = _stmt.getText(_cursorIndexOfOption)
          val _tmpRsvd1: String
          _tmpRsvd1 = _stmt.getText(_cursorIndexOfRsvd1)
          val _tmpRsvd2: String
          _tmpRsvd2 = _stmt.getText(_cursorIndexOfRsvd2)
          val _tmpRsvd3: String
          _tmpRsvd3 = _stmt.getText(_cursorIndexOfRsvd3)
          val _tmpRsvd4: String
          _tmpRsvd4 = _stmt.getText(_cursorIndexOfRsvd4)
          val _tmpRsvd5: String
          _tmpRsvd5 = _stmt.getText(_cursorIndexOfRsvd5)
          val _tmpCate: String
          _tmpCate = _stmt.getText(_cursorIndexOfCate)
          // Arguments are positional and must follow TalkRoom's constructor order.
          _item =
              TalkRoom(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpCount,_tmpTitle,_tmpCateName,_tmpIconUrl,_tmpSendDt,_tmpSendTm,_tmpLinkUrl,_tmpLinkTarget,_tmpDeleted,_tmpOption,_tmpRsvd1,_tmpRsvd2,_tmpRsvd3,_tmpRsvd4,_tmpRsvd5,_tmpCate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the caller's query and returns the first column of the first row, or null when there is
   * no row or that value is NULL; later rows and columns are ignored.
   */
  public override suspend fun countNullableTotal(query: SupportSQLiteQuery): Int? {
    // copyFrom takes both the SQL and the bind arguments of the caller's query, so those arguments
    // can be applied to the statement prepared below.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding must happen before step(); otherwise the query would run with NULL in place of
        // every placeholder.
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
   * Works like countNullableTotal, except that no row gives 0 and the value is read without an
   * isNull check.
   */
  public override suspend fun countIntByQuery(query: SupportSQLiteQuery): Int {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Example: a plain SELECT that filters out every row returns no row and gives 0 here,
          // while SELECT COUNT(*) always returns one row.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rooms from every courier except ad_alimbang_% ones, sfinder_goods and sfinder, plus
   * every room whose cate_name is 'GOOGLEAD', all sorted by send date and then send time, newest
   * first.
   */
  public override suspend fun getGoogleAdTalkRooms(): List<TalkRoom> {
    // UNION ALL keeps duplicates, so a room that passes both branches, such as courier 'x' with
    // cate_name 'GOOGLEAD', is returned twice. The outer ORDER BY sorts the whole union, and
    // SQLite ranks NULL below all values, so rooms with a NULL SEND_DT come last. Both columns are
    // stored as text, so the order is string order; for example '9' ranks above '10'. Unlike
    // getAllTalkRooms, there is no TB_DEL filter.
    val _sql: String =
        "select * from (select * from tb_talk_rooms where courier_code not like 'ad_alimbang_%' AND courier_code<>'sfinder_goods' AND courier_code<>'sfinder' UNION ALL  select * from tb_talk_rooms where cate_name='GOOGLEAD') order by SEND_DT DESC, SEND_TM DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The row mapping below matches getAllTalkRooms column for column.
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "UID")
        val _cursorIndexOfCourierCode: Int = getColumnIndexOrThrow(_stmt, "COURIER_CODE")
        val _cursorIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "MSG_ID")
        val _cursorIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "COUNT")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "TITLE")
        val _cursorIndexOfCateName: Int = getColumnIndexOrThrow(_stmt, "CATE_NAME")
        val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "ICON_URL")
        val _cursorIndexOfSendDt: Int = getColumnIndexOrThrow(_stmt, "SEND_DT")
        val _cursorIndexOfSendTm: Int = getColumnIndexOrThrow(_stmt, "SEND_TM")
        val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "LINK_URL")
        val _cursorIndexOfLinkTarget: Int = getColumnIndexOrThrow(_stmt, "LINK_TARGET")
        val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "DELETED")
        val _cursorIndexOfOption: Int = getColumnIndexOrThrow(_stmt, "OPTION")
        val _cursorIndexOfRsvd1: Int = getColumnIndexOrThrow(_stmt, "RSVD1")
        val _cursorIndexOfRsvd2: Int = getColumnIndexOrThrow(_stmt, "RSVD2")
        val _cursorIndexOfRsvd3: Int = getColumnIndexOrThrow(_stmt, "RSVD3")
        val _cursorIndexOfRsvd4: Int = getColumnIndexOrThrow(_stmt, "RSVD4")
        val _cursorIndexOfRsvd5: Int = getColumnIndexOrThrow(_stmt, "RSVD5")
        val _cursorIndexOfCate: Int = getColumnIndexOrThrow(_stmt, "CATE")
        val _result: MutableList<TalkRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: TalkRoom
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
          val _tmpCourierCode: String
          _tmpCourierCode = _stmt.getText(_cursorIndexOfCourierCode)
          val _tmpMsgId: String
          _tmpMsgId = _stmt.getText(_cursorIndexOfMsgId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_cursorIndexOfCount).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          val _tmpCateName: String?
          if (_stmt.isNull(_cursorIndexOfCateName)) {
            _tmpCateName = null
          } else {
            _tmpCateName = _stmt.getText(_cursorIndexOfCateName)
          }
          val _tmpIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null
          } else {
            _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
          }
          val _tmpSendDt: String?
          if (_stmt.isNull(_cursorIndexOfSendDt)) {
            _tmpSendDt = null
          } else {
            _tmpSendDt = _stmt.getText(_cursorIndexOfSendDt)
          }
          val _tmpSendTm: String?
          if (_stmt.isNull(_cursorIndexOfSendTm)) {
            _tmpSendTm = null
          } else {
            _tmpSendTm = _stmt.getText(_cursorIndexOfSendTm)
          }
          val _tmpLinkUrl: String
          _tmpLinkUrl = _stmt.getText(_cursorIndexOfLinkUrl)
          val _tmpLinkTarget: String
          _tmpLinkTarget = _stmt.getText(_cursorIndexOfLinkTarget)
          val _tmpDeleted: String
          _tmpDeleted = _stmt.getText(_cursorIndexOfDeleted)
          val _tmpOption: String
          _tmpOption = _stmt.getText(_cursorIndexOfOption)
          val _tmpRsvd1: String
          _tmpRsvd1 = _stmt.getText(_cursorIndexOfRsvd1)
          val _tmpRsvd2: String
          _tmpRsvd2 = _stmt.getText(_cursorIndexOfRsvd2)
          val _tmpRsvd3: String
          _tmpRsvd3 = _stmt.getText(_cursorIndexOfRsvd3)
          val _tmpRsvd4: String
          _tmpRsvd4 = _stmt.getText(_cursorIndexOfRsvd4)
          val _tmpRsvd5: String
          _tmpRsvd5 = _stmt.getText(_cursorIndexOfRsvd5)
          val _tmpCate: String
          _tmpCate = _stmt.getText(_cursorIndexOfCate)
          _item =
              TalkRoom(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpCount,_tmpTitle,_tmpCateName,_tmpIconUrl,_tmpSendDt,_tmpSendTm,_tmpLinkUrl,_tmpLinkTarget,_tmpDeleted,_tmpOption,_tmpRsvd1,_tmpRsvd2,_tmpRsvd3,_tmpRsvd4,_tmpRsvd5,_tmpCate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs writable inside a transaction, and the adapter prepares, binds and executes the INSERT. A
   * conflict throws out of this call and leaves nothing written.
   */
  public override suspend fun insert(data: TalkRoom): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTalkRoom.insert(_connection, data)
  }

  /**
   * Has the same shape as countNullableTotal: the first column of the first row, or null for no
   * row or a NULL value.
   */
  public override suspend fun countNullable(query: SupportSQLiteQuery): Int? {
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
   * Maps only the first row of the caller's query to a TalkRoom and ignores later rows; it returns
   * null when there is no row.
   */
  public override suspend fun getTalkRoomByQuery(query: SupportSQLiteQuery): TalkRoom? {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: TalkRoom?
        if (_stmt.step()) {
          // Indices are looked up after step() with getColumnIndex, which returns -1 for an absent
          // column instead of throwing, so a query may select only some of the columns.
          val _cursorIndexOfUid: Int = getColumnIndex(_stmt, "UID")
          val _cursorIndexOfCourierCode: Int = getColumnIndex(_stmt, "COURIER_CODE")
          val _cursorIndexOfMsgId: Int = getColumnIndex(_stmt, "MSG_ID")
          val _cursorIndexOfCount: Int = getColumnIndex(_stmt, "COUNT")
          val _cursorIndexOfTitle: Int = getColumnIndex(_stmt, "TITLE")
          val _cursorIndexOfCateName: Int = getColumnIndex(_stmt, "CATE_NAME")
          val _cursorIndexOfIconUrl: Int = getColumnIndex(_stmt, "ICON_URL")
          val _cursorIndexOfSendDt: Int = getColumnIndex(_stmt, "SEND_DT")
          val _cursorIndexOfSendTm: Int = getColumnIndex(_stmt, "SEND_TM")
          val _cursorIndexOfLinkUrl: Int = getColumnIndex(_stmt, "LINK_URL")
          val _cursorIndexOfLinkTarget: Int = getColumnIndex(_stmt, "LINK_TARGET")
          val _cursorIndexOfDeleted: Int = getColumnIndex(_stmt, "DELETED")
          val _cursorIndexOfOption: Int = getColumnIndex(_stmt, "OPTION")
          val _cursorIndexOfRsvd1: Int = getColumnIndex(_stmt, "RSVD1")
          val _cursorIndexOfRsvd2: Int = getColumnIndex(_stmt, "RSVD2")
          val _cursorIndexOfRsvd3: Int = getColumnIndex(_stmt, "RSVD3")
          val _cursorIndexOfRsvd4: Int = getColumnIndex(_stmt, "RSVD4")
          val _cursorIndexOfRsvd5: Int = getColumnIndex(_stmt, "RSVD5")
          val _cursorIndexOfCate: Int = getColumnIndex(_stmt, "CATE")
          val _tmpUid: Int
          // An absent UID or COUNT column becomes 0, and an absent nullable column becomes null.
          if (_cursorIndexOfUid == -1) {
            _tmpUid = 0
          } else {
            _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
          }
          val _tmpCourierCode: String
          if (_cursorIndexOfCourierCode == -1) {
            // An absent non-null text column throws IllegalStateException through error(). For
            // example, a query selecting only UID and TITLE fails here at COURIER_CODE.
            error("Missing value for a NON-NULL column 'COURIER_CODE', found NULL value instead.")
          } else {
            _tmpCourierCode = _stmt.getText(_cursorIndexOfCourierCode)
          }
          val _tmpMsgId: String
          if (_cursorIndexOfMsgId == -1) {
            error("Missing value for a NON-NULL column 'MSG_ID', found NULL value instead.")
          } else {
            _tmpMsgId = _stmt.getText(_cursorIndexOfMsgId)
          }
          val _tmpCount: Int
          if (_cursorIndexOfCount == -1) {
            _tmpCount = 0
          } else {
            _tmpCount = _stmt.getLong(_cursorIndexOfCount).toInt()
          }
          val _tmpTitle: String
          if (_cursorIndexOfTitle == -1) {
            error("Missing value for a NON-NULL column 'TITLE', found NULL value instead.")
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          }
          val _tmpCateName: String?
          if (_cursorIndexOfCateName == -1) {
            _tmpCateName = null
          } else {
            // A present nullable column still needs the isNull check, since the row itself may
            // hold NULL.
            if (_stmt.isNull(_cursorIndexOfCateName)) {
              _tmpCateName = null
            } else {
              _tmpCateName = _stmt.getText(_cursorIndexOfCateName)
            }
          }
          val _tmpIconUrl: String?
          if (_cursorIndexOfIconUrl == -1) {
            _tmpIconUrl = null
          } else {
            if (_stmt.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
            }
          }
          val _tmpSendDt: String?
          if (_cursorIndexOfSendDt == -1) {
            _tmpSendDt = null
          } else {
            if (_stmt.isNull(_cursorIndexOfSendDt)) {
              _tmpSendDt = null
            } else {
              _tmpSendDt = _stmt.getText(_cursorIndexOfSendDt)
            }
          }
          val _tmpSendTm: String?
          if (_cursorIndexOfSendTm == -1) {
            _tmpSendTm = null
          } else {
            if (_stmt.isNull(_cursorIndexOfSendTm)) {
              _tmpSendTm = null
            } else {
              _tmpSendTm = _stmt.getText(_cursorIndexOfSendTm)
            }
          }
          val _tmpLinkUrl: String
          if (_cursorIndexOfLinkUrl == -1) {
            error("Missing value for a NON-NULL column 'LINK_URL', found NULL value instead.")
          } else {
            _tmpLinkUrl = _stmt.getText(_cursorIndexOfLinkUrl)
          }
          val _tmpLinkTarget: String
          if (_cursorIndexOfLinkTarget == -1) {
            error("Missing value for a NON-NULL column 'LINK_TARGET', found NULL value instead.")
          } else {
            _tmpLinkTarget = _stmt.getText(_cursorIndexOfLinkTarget)
          }
          val _tmpDeleted: String
          if (_cursorIndexOfDeleted == -1) {
            error("Missing value for a NON-NULL column 'DELETED', found NULL value instead.")
          } else {
            _tmpDeleted = _stmt.getText(_cursorIndexOfDeleted)
          }
          val _tmpOption: String
          if (_cursorIndexOfOption == -1) {
            error("Missing value for a NON-NULL column 'OPTION', found NULL value instead.")
          } else {
            _tmpOption = _stmt.getText(_cursorIndexOfOption)
          }
          val _tmpRsvd1: String
          if (_cursorIndexOfRsvd1 == -1) {
            error("Missing value for a NON-NULL column 'RSVD1', found NULL value instead.")
          } else {
            _tmpRsvd1 = _stmt.getText(_cursorIndexOfRsvd1)
          }
          val _tmpRsvd2: String
          if (_cursorIndexOfRsvd2 == -1) {
            error("Missing value for a NON-NULL column 'RSVD2', found NULL value instead.")
          } else {
            _tmpRsvd2 = _stmt.getText(_cursorIndexOfRsvd2)
          }
          val _tmpRsvd3: String
          if (_cursorIndexOfRsvd3 == -1) {
            error("Missing value for a NON-NULL column 'RSVD3', found NULL value instead.")
          } else {
            _tmpRsvd3 = _stmt.getText(_cursorIndexOfRsvd3)
          }
          val _tmpRsvd4: String
          if (_cursorIndexOfRsvd4 == -1) {
            error("Missing value for a NON-NULL column 'RSVD4', found NULL value instead.")
          } else {
            _tmpRsvd4 = _stmt.getText(_cursorIndexOfRsvd4)
          }
          val _tmpRsvd5: String
          if (_cursorIndexOfRsvd5 == -1) {
            error("Missing value for a NON-NULL column 'RSVD5', found NULL value instead.")
          } else {
            _tmpRsvd5 = _stmt.getText(_cursorIndexOfRsvd5)
          }
          val _tmpCate: String
          if (_cursorIndexOfCate == -1) {
            error("Missing value for a NON-NULL column 'CATE', found NULL value instead.")
          } else {
            _tmpCate = _stmt.getText(_cursorIndexOfCate)
          }
          _result =
              TalkRoom(_tmpUid,_tmpCourierCode,_tmpMsgId,_tmpCount,_tmpTitle,_tmpCateName,_tmpIconUrl,_tmpSendDt,_tmpSendTm,_tmpLinkUrl,_tmpLinkTarget,_tmpDeleted,_tmpOption,_tmpRsvd1,_tmpRsvd2,_tmpRsvd3,_tmpRsvd4,_tmpRsvd5,_tmpCate)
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
   * Adds up COUNT over all rooms except those of couriers logii_AF and sfinder and of any courier
   * listed in tb_del, whatever its del date. With counts 3 for 'a' and 4 for 'b', and 'b' in
   * tb_del, the result is 3. SUM over zero matching rows is NULL, so this returns null rather than
   * 0.
   */
  public override suspend fun sumCounts(): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT SUM(COUNT) FROM TB_TALK_ROOMS WHERE courier_code<>'logii_AF' AND courier_code<>'sfinder' and courier_code not in (select courier_code from tb_del)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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

  /**
   * Works like countIntByQuery: the first column of the first row, or 0 when the query returns no
   * row.
   */
  public override suspend fun countLimited(query: SupportSQLiteQuery): Int {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like countNullable: it returns null when there is no row or when the first column is
   * NULL.
   */
  public override suspend fun countNullableByQuery(query: SupportSQLiteQuery): Int? {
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
   * Counts rooms for one courier code. COUNT always returns exactly one non-NULL row, so the
   * result is a number, 0 when nothing matches.
   */
  public override suspend fun countByCourier(courierCode: String?): Int? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT COUNT(1) FROM TB_TALK_ROOMS WHERE COURIER_CODE = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite bind indices start at 1.
      var _argIndex: Int = 1
      // A null courierCode binds NULL, and COURIER_CODE = NULL is never true, so a null argument
      // always counts 0.
      if (courierCode == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, courierCode)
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

  /**
   * Reads the same way as countIntByQuery and countLimited, so no row gives 0.
   */
  public override suspend fun countByQuery(query: SupportSQLiteQuery): Int {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list, since every mapped column here is bound and read as a plain Int or
   * String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
