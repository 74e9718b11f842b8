package transform

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A [LiveData] that runs one suspendable [transformation] method on each value emitted by [source].
 *
 * This class is very similar to [MediatorLiveData] but the [transformation] method is asynchronous.
 */
class TransformedLiveData<Source, Output>(
    private val scope: CoroutineScope,
    private val source: LiveData<Source>,
    private val transformation: suspend (Source) -> Output,
) : LiveData<Output>() {

    private var scopeJob: Job? = null

    private fun onSourceChanged(source: Source) {
        // Cancel the previous run so a slower transformation of an older value cannot overwrite
        // the result for a newer one.
        scopeJob?.cancel()
        scopeJob = scope.launch {
            val output = transformation.invoke(source)
            // setValue must run on the main thread, so scope has to dispatch there.
            setValue(output)
        }
    }

    private val observer = Observer<Source>(::onSourceChanged)

    override fun onActive() {
        // Do not observe [source] unless this object is active
        source.observeForever(observer)
    }

    override fun onInactive() {
        // Do not observe [source] if this object is deactivated
        scopeJob?.cancel()
        source.removeObserver(observer)
    }

}
