/*
 * Carries fixed SQL text plus an optional argument array and binds those arguments to any
 * SQLiteProgram by type. Binding goes through one shared Binder, which maps each Kotlin value to
 * the matching bind call in array order.
 */
package sqlite

class SimpleSQLiteQuery constructor(
    private val query: String,
    private val bindArgs: Array<Any?>?
) : SQLiteQuery {
    class Binder {
        private fun bindArg(
            statement: SQLiteProgram,
            index: Int,
            arg: Any?
        ) {
            // Float widens to double, and Int, Short and Byte widen to long. Boolean becomes 1 or
            // 0, so true at slot 2 binds long 1 there. Any other type, such as a List, throws.
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> {
                    val bit = if (arg) 1 else 0
                    statement.bindLong(index, bit.toLong())
                }
                else -> {
                    throw IllegalArgumentException(
                        "Cannot bind " + arg + " at index " +
                                index + " Supported types: Null, ByteArray, Float, " +
                                "Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        fun bindAll(
            statement: SQLiteProgram,
            args: Array<Any?>?
        ) {
            // A null array binds nothing. That is the state left by the single-argument
            // constructor, and an empty array likewise binds nothing.
            if (args == null) return
            val size = args.size

            // SQLite bind indices start at 1
            for (index in 0 until size) {
                val arg = args[index]
                bindArg(statement, index + 1, arg)
            }
        }
    }
    constructor(query: String) : this(query, null)

    override fun bindTo(statement: SQLiteProgram) {
        binder.bindAll(statement, bindArgs)
    }

    override val sql: String
        get() = query
    /**
     * Reports 0 when there are no args; for example, SimpleSQLiteQuery("SELECT 1") gives 0.
     */
    override val argCount: Int
        get() = bindArgs?.size ?: 0

    companion object {
        /**
         * One shared binder serves every query, since Binder holds no state.
         */
        val binder = Binder()
    }
}
