package drawing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the LiveData for as long as owner is alive. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }
