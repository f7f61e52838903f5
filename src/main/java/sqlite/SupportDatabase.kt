/*
 * Abstracts a SQLite database: raw and compiled SQL, query objects bound through SQLiteQuery,
 * explicit transactions, and queries that can take a cancellation signal.
 */
package sqlite

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

interface SupportDatabase : Closeable {
    fun execSql(sql: String?)
    fun rawQuery(query: String?): Cursor?
    fun beginTransaction()
    fun execSqlWithArgs(sql: String?, bindArgs: Array<Any?>?)
    val isWriteAheadLoggingEnabled: Boolean
    fun endTransaction()
    fun inTransaction(): Boolean
    /**
     * query and queryWithSignal both take a SQLiteQuery, which carries its SQL, its argument count
     * and a bindTo routine. queryWithSignal also accepts a CancellationSignal.
     */
    fun query(query: SQLiteQuery?): Cursor
    val path: String?
    fun setTransactionSuccessful()
    val isOpen: Boolean
    fun compileStatement(sql: String?): SQLiteStatement
    fun queryWithSignal(
        query: SQLiteQuery?,
        cancellationSignal: CancellationSignal?
    ): Cursor

    fun yieldIfContended()
    fun closeDatabase()

    val attachedDbs: List<Pair<String, String>>?
    fun updateWithOnConflict(
        tableName: String?, conflictAlgorithm: Int,
        contentValues: ContentValues?, whereClause: String?, whereArgs: Array<Any?>?
    ): Int
}
