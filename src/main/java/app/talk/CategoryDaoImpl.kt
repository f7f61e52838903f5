/*
 * Implements CategoryDao by hand on Room's connection API. Each method runs its statement through
 * performSuspending: writes run as read-write transactions and the name lookup as a read-only
 * call. Every prepared statement is closed in a finally block.
 */
package app.talk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import model.AlimCategory

/**
 * Room DAO over TB_ALIMCATEGORY, in the form of the other DAO implementations.
 */
class CategoryDaoImpl(
  private val __db: RoomDatabase,
) : CategoryDao {
  private val __insertAdapterOfAlimCategory: EntityInsertAdapter<AlimCategory> = object : EntityInsertAdapter<AlimCategory>() {
    // INSERT OR ABORT makes a constraint conflict fail the insert with an exception, and nullif
    // binds a uid of 0 as NULL rather than 0.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TB_ALIMCATEGORY` (`UID`,`CATE_ID`,`CATE_NAME`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AlimCategory) {
      statement.bindLong(1, entity.uid.toLong())
      statement.bindText(2, entity.cateId)
      val _tmpCateName: String? = entity.cateName
      if (_tmpCateName == null) statement.bindNull(3) else statement.bindText(3, _tmpCateName)
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM TB_ALIMCATEGORY")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun insertCategory(category: AlimCategory): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAlimCategory.insert(_connection, category)
  }

  override suspend fun getCateName(cateId: String): String? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT CATE_NAME FROM TB_ALIMCATEGORY WHERE CATE_ID = ? LIMIT 1")
    try {
      _stmt.bindText(1, cateId)
      // step() is false when no row matches, and a NULL CATE_NAME also gives null; when an id is
      // stored twice, only the first row found is read.
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    } finally {
      _stmt.close()
    }
  }

  companion object {
    /**
     * Reports that this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
