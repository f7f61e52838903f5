/*
 * Work handed back as a Single; ConcurrentOneWorker shares one run among its callers.
 */
package com.zenvitec.lib.config.data.worker

import io.reactivex.Single

interface DefaultWorker<T> {
    fun run(): Single<T>
}
