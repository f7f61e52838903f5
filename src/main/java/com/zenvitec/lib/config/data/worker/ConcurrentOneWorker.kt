package com.zenvitec.lib.config.data.worker

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Runs [work] on the io scheduler, one run at a time: callers that come while a run is going get
 * that run's result.
 */
class ConcurrentOneWorker<T : Any>(private val work: () -> T) : DefaultWorker<T> {
    private var running: Single<T>? = null

    @Synchronized
    override fun run(): Single<T> = running ?: Single.fromCallable(work)
        .subscribeOn(Schedulers.io())
        .doFinally { synchronized(this) { running = null } }
        .cache()
        .also { running = it }
}
