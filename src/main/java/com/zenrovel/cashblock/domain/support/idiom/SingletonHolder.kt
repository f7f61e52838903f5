/*
 * Lazily builds one shared instance; the volatile field and lock let concurrent first callers
 * share a single creator run.
 */
package com.zenrovel.cashblock.domain.support.idiom

open class SingletonHolder<out T>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun instance(): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!().also {
                instance = it
                // Nulls the creator so its captured state can be released.
                creator = null
            }
        }
    }
}
