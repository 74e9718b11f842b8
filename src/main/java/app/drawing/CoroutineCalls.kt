package app.drawing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// The form of CoroutineScope.tryLaunch that its callers call with the scope as first argument.
fun tryLaunch(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Exception) -> Unit,
): Job = scope.tryLaunch(context, block, onError)
