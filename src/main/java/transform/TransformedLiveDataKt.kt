package transform

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

/**
 * A [LiveData] that runs the [transformation] method on each value emitted by this [LiveData].
 *
 * The [transformation] method runs asynchronously, emitting values as they resolve.
 */
fun <Source, Output> LiveData<Source>.transformed(
    scope: CoroutineScope,
    transformation: suspend (Source) -> Output,
): TransformedLiveData<Source, Output> = TransformedLiveData(scope, this, transformation)
