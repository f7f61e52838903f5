/*
 * Lazily builds one shared instance with double-checked locking, so concurrent first calls run the
 * creator once.
 */
package com.zenrovel.cashblock.domain.support.idiom

import android.content.Context

open class SingletonContextHolder<T>(creator: (Context) -> T) {

    private var creator: ((Context) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun instance(context: Context): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(context.applicationContext).also {
                instance = it
                // Drops the creator; later calls ignore their context and return the cached value.
                creator = null
            }
        }
    }
}
