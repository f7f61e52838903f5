/*
 * Lazily builds one shared instance from the argument given to the first create call.
 */
package com.zenrovel.cashblock.domain.support.idiom

open class SingletonParamHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    /**
     * Arguments passed after the instance exists are ignored.
     */
    fun create(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
