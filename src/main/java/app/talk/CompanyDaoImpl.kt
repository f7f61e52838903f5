/*
 * Implements CompanyDao over TB_COMPANY. Inserts go through one insert adapter, the invoice-search
 * list maps whole rows back into CompanyInfo, and the five single-value lookups share one private
 * query keyed on COURIER_CODE. Each call prepares its own statement inside performSuspending and
 * closes it in finally.
 */
package app.talk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import model.CompanyInfo

/**
 * Room DAO over TB_COMPANY, written in the form of the other DAO implementations: reads pass
 * (true, false) to performSuspending, writes (false, true).
 */
class CompanyDaoImpl(
  private val __db: RoomDatabase,
) : CompanyDao {
  private val __insertAdapterOfCompanyInfo: EntityInsertAdapter<CompanyInfo> = object : EntityInsertAdapter<CompanyInfo>() {
    // A uid of 0 binds as NULL through nullif, and a constraint conflict aborts the insert with an
    // exception.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TB_COMPANY` (`UID`,`COURIER_CODE`,`LOGO`,`BANNER`,`HOME`,`PHONE`,`COURIER_NAME`,`ORDER_INDEX`,`BOX_URL`,`SEARCH_URL`,`ISINV`,`ISINVNUM`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CompanyInfo) {
      statement.bindLong(1, entity.uid.toLong())
      val texts = listOf(entity.courierCode, entity.logo, entity.banner, entity.home, entity.phone, entity.courierName)
      // The six nullable texts take parameters 2 to 7 in list order, so courierName (index 5)
      // binds to parameter 7 and ORDER_INDEX then takes 8. This order must match the column list
      // of the INSERT.
      texts.forEachIndexed { i, v -> if (v == null) statement.bindNull(i + 2) else statement.bindText(i + 2, v) }
      statement.bindLong(8, entity.orderIndex.toLong())
      // boxUrl and searchUrl take parameters 9 and 10, and isInv and isInvNum are then bound as
      // non-null text to 11 and 12.
      listOf(entity.boxUrl, entity.searchUrl).forEachIndexed { i, v -> if (v == null) statement.bindNull(i + 9) else statement.bindText(i + 9, v) }
      statement.bindText(11, entity.isInv)
      statement.bindText(12, entity.isInvNum)
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM TB_COMPANY")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun insertCompany(company: CompanyInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCompanyInfo.insert(_connection, company)
  }

  /**
   * The couriers whose invoices can be searched (ISINV 'Y'), in ORDER_INDEX order.
   */
  override suspend fun getCompanyListForInvSearch(): List<CompanyInfo> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM TB_COMPANY WHERE ISINV = 'Y' ORDER BY ORDER_INDEX")
    try {
      // Column positions are looked up by name, so the mapping does not depend on the table's
      // column order, and a missing column throws; c[i] follows this list's order.
      val c = listOf("UID", "COURIER_CODE", "LOGO", "BANNER", "HOME", "PHONE", "COURIER_NAME", "ORDER_INDEX", "BOX_URL", "SEARCH_URL", "ISINV", "ISINVNUM")
        .map { getColumnIndexOrThrow(_stmt, it) }
      fun text(i: Int): String? = if (_stmt.isNull(c[i])) null else _stmt.getText(c[i])
      val _result = mutableListOf<CompanyInfo>()
      while (_stmt.step()) {
        _result.add(CompanyInfo(_stmt.getLong(c[0]).toInt(), text(1), text(2), text(3), text(4), text(5), text(6),
            _stmt.getLong(c[7]).toInt(), text(8), text(9), text(10) ?: "", text(11) ?: ""))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getHome(code: String): String? = column("HOME", code)

  override suspend fun getName(code: String): String? = column("COURIER_NAME", code)

  override suspend fun getPhone(code: String): String? = column("PHONE", code)

  override suspend fun getSearchUrl(code: String): String? = column("SEARCH_URL", code)

  override suspend fun getBoxUrl(code: String): String? = column("BOX_URL", code)

  /** One column of the courier's row; the column name is one of the fixed names above. */
  private suspend fun column(name: String, code: String): String? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT $name FROM TB_COMPANY WHERE COURIER_CODE = ? LIMIT 1")
    try {
      _stmt.bindText(1, code)
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    } finally {
      _stmt.close()
    }
  }

  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
