package app.drawing

import androidx.lifecycle.MutableLiveData

/** `liveData setValue x`: sets the value on the main thread, from any thread. */
infix fun <T> MutableLiveData<T>.setValue(value: T?) = setValueOnMain(value)
