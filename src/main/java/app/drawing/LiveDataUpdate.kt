package app.drawing

import androidx.lifecycle.MutableLiveData

/** The name its callers import for setValueOnMain: set at once on the main thread, posted from any other. */
fun <T> MutableLiveData<T>.updateValue(value: T) = setValueOnMain(value)
