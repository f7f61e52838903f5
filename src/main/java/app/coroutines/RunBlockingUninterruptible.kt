package app.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

object RunBlockingUninterruptible {
    @JvmStatic
    fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
        // clear interruption
        Thread.interrupted()
        // runBlocking throws InterruptedException if the thread is already interrupted, so the
        // flag is cleared before the first wait.
        return runBlocking {
            // get the dispatcher context
            val dispatcher = coroutineContext[ContinuationInterceptor]!!
            // create a deferred result
            val job = CompletableDeferred<T>()
            // create a new coroutine
            GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                // Started UNDISPATCHED, the block runs on this thread until its first suspension.
                try {
                    job.complete(block())
                } catch (e: Throwable) {
                    // Any Throwable, cancellation included, is stored so await rethrows it to the
                    // caller.
                    job.completeExceptionally(e)
                }
            }
            // wait for job getting finished
            while (!job.isCompleted) {
                // An interrupted inner runBlocking only abandons the wait. The launched coroutine
                // keeps running in GlobalScope, so the retry awaits the same result.
                try {
                    // runBlocking may throw if the thread is interrupted,
                    // so, we simply restart it and ignore the interruption exception
                    return@runBlocking runBlocking(dispatcher) { job.await() }
                } catch (_: InterruptedException) {
                    // ignore and retry
                }
            }
            // return the job result
            job.getCompleted()
            
        }
    }
}
