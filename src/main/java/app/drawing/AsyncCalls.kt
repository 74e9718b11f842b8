package app.drawing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.CoroutineContext

// The form of CoroutineScope.tryAsync that its callers call with the scope as first argument.
fun <T> tryAsync(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (e: Exception) -> T,
): Deferred<T> = scope.tryAsync(context, block, onError)
