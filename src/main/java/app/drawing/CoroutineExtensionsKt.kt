/*
 * Wraps the coroutine builders so that a failure in the block goes to a handler the caller
 * supplies instead of propagating. tryAsync turns a caught exception into the Deferred's result
 * through onError. tryLaunch passes non-cancellation exceptions to onError, logs cancellations,
 * and then cancels its own job.
 */
package app.drawing

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun <T> CoroutineScope.tryAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (e: Exception) -> T,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Deferred<T> = async(context, start) {
    try {
        block.invoke(this)
    } catch (e: Exception) {
        // Only Exception is caught, so Errors still propagate; the value onError returns becomes
        // the awaited result.
        onError.invoke(e)
    }
}

fun CoroutineScope.tryLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Job = launch(context, start) {
    try {
        block.invoke(this)
    } catch (e: Exception) {
        // Coroutine cancellation throws this exception type, so a cancelled job is only logged at
        // verbose level rather than reported as an error.
        if (e !is CancellationException) onError.invoke(e)
        else Log.v("AppCore", e.message ?: "CancellationException")
        // The launched job is cancelled after any caught exception, whether it went to onError or
        // was only logged.
        this.cancel()
    }
}
