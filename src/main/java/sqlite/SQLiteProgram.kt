/*
 * Contract for binding typed or null values to a compiled statement's parameters by index; it is
 * closeable when finished.
 */
package sqlite

import java.io.Closeable

interface SQLiteProgram : Closeable {
    fun bindString(index: Int, value: String?)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray?)
    fun bindNull(index: Int)
}
