/*
 * Lazily builds one T from the application context using double-checked locking; the volatile
 * field lets the unlocked fast path see a fully published instance.
 */
package com.zenrovel.adcash.platform.library

import android.content.Context

open class SingletonContextHolder<out T : Any>(creator: (Context) -> T) {
    @Volatile
    private var instance: T? = null

    private var creator: ((Context) -> T)? = creator

    fun instance(context: Context): T {
        val cached = instance
        if (cached != null) {
            return cached
        } else {
            synchronized(this) {
                val cachedUnderLock = instance
                if (cachedUnderLock != null) {
                    return cachedUnderLock
                } else {
                    // Passing the application context keeps the singleton from holding an
                    // Activity; creator is then dropped because it never runs again.
                    val created = creator!!(context.applicationContext)
                    instance = created
                    creator = null
                    return created
                }
            }
        }
    }
}
