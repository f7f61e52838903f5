package com.zenrovel.adcash.platform.library

open class SingletonHolder<out T : Any>(creator: () -> T) {
    @Volatile
    private var instance: T? = null

    private var creator: (() -> T)? = creator

    fun instance(): T {
        val value1 = instance
        if (value1 != null) {
            return value1
        } else {
            synchronized(this) {
                // Rechecked inside the lock so two threads never both build. @Volatile makes the
                // stored value visible to the unlocked read.
                val value2 = instance
                if (value2 != null) {
                    return value2
                } else {
                    val value3 = creator!!()
                    instance = value3
                    creator = null
                    return value3
                }
            }
        }
    }
}
