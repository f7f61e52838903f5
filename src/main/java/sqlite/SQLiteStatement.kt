/*
 * A bindable statement that runs in three ways: update/delete with an Int result, insert with a
 * Long result, or plain execute.
 */
package sqlite

interface SQLiteStatement : SQLiteProgram {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
    fun execute()
}
