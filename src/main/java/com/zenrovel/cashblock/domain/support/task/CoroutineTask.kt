/*
 * Runs work in a fixed sequence: execute launches on the main dispatcher, calls onPreExecute, runs
 * doInBackground on the IO dispatcher, then hands its result to onPostExecute back on main.
 */
package com.zenrovel.cashblock.domain.support.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("SpellCheckingInspection")
abstract class CoroutineTask<in Params, out Result> {

    /**
     * Holds only the most recent execute job, so cancel stops only that one.
     */
    private var job: Job? = null

    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    protected open fun onPreExecute() {}

    protected abstract fun doInBackground(vararg params: Params): Result

    protected open fun onPostExecute(result: @UnsafeVariance Result) {}

    /** 코루틴을 stop 시킨다. */
    fun cancel() {
        job?.let {
            if (it.isActive) it.cancel()
        }
    }

    /** scope을 통해 생성한 모든 코루틴을 stop 시킨다. */
    fun cancelAll() {
        // After this, later execute calls launch into a cancelled scope and their bodies do not
        // run.
        if (coroutineScope.isActive) coroutineScope.cancel()
    }

    fun execute(vararg params: Params) {
        job = coroutineScope.launch {
            onPreExecute()

            val result = async(Dispatchers.IO) {
                doInBackground(*params)
            }.await()

            onPostExecute(result)
        }
    }
}
