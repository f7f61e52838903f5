/*
 * Lazily builds one T from an argument-free creator using double-checked locking, with a volatile
 * field for the unlocked fast path.
 */
package com.zenrovel.adcash.platform.library

open class SingletonHolder<out T : Any>(creator: () -> T) {
    @Volatile
    private var instance: T? = null

    private var creator: (() -> T)? = creator

    fun instance(): T {
        val cached = instance
        if (cached != null) {
            return cached
        } else {
            synchronized(this) {
                val cachedUnderLock = instance
                if (cachedUnderLock != null) {
                    return cachedUnderLock
                } else {
                    // If creator throws, instance stays null and creator is kept, so the next call
                    // retries.
                    val created = creator!!()
                    instance = created
                    creator = null
                    return created
                }
            }
        }
    }
}
