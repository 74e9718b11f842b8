package app.drawing

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Launches block on context; an exception other than cancellation goes to onError. */
fun CoroutineScope.launchCatching(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
): Job = tryLaunch(context, block, { onError(it) })

/** Sets the value at once on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.safeSetValue(value: T?) = setValueOnMain(value)
