/*
 * Runs a subclass's work on coroutines in three steps: onPreExecute on the main dispatcher,
 * doInBackground on Dispatchers.Default, then onPostExecute back on the main dispatcher with the
 * awaited result.
 */
package com.zenrovel.adcash.platform.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class CoroutineTask<Params, Result> {
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    private var job: Job? = null

    fun cancel() {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * Cancels the whole scope, so any later execute call on this instance never runs its steps.
     */
    fun cancelAll() {
        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }
    }

    fun execute(vararg params: Params) {
        // Each call overwrites job, so cancel reaches only the latest launch.
        job = coroutineScope.launch {
            onPreExecute()
            onPostExecute(
                async(Dispatchers.Default) { doInBackground(*params) }.await()
            )
        }
    }

    protected open fun onPreExecute() {
    }

    protected abstract fun doInBackground(vararg params: Params): Result

    protected open fun onPostExecute(result: Result) {
    }
}
