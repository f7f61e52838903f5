package com.zenrovel.adcash.platform.library

import android.content.Context

open class SingletonContextHolder<out T : Any>(creator: (Context) -> T) {
    @Volatile
    private var instance: T? = null

    private var creator: ((Context) -> T)? = creator

    fun instance(context: Context): T {
        val value1 = instance
        if (value1 != null) {
            return value1
        } else {
            synchronized(this) {
                // Checked again under the lock so only one thread builds the instance. Later calls
                // ignore their context and get the first instance.
                val value2 = instance
                if (value2 != null) {
                    return value2
                } else {
                    // Application context keeps the instance from holding an Activity. Clearing
                    // creator lets its captured values be freed.
                    val value3 = creator!!(context.applicationContext)
                    instance = value3
                    creator = null
                    return value3
                }
            }
        }
    }
}
