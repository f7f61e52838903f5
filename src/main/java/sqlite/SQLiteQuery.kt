/*
 * Couples SQL text with its argument count and a routine that binds those arguments to a program.
 */
package sqlite

interface SQLiteQuery {
    val argCount: Int
    val sql: String
    fun bindTo(statement: SQLiteProgram)
}
