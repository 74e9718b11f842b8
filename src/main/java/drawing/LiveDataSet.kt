package drawing

import androidx.lifecycle.MutableLiveData
import app.drawing.setValueOnMain

/** Sets the value on the main thread, from any thread. */
fun <T> MutableLiveData<T>.set(value: T) = setValueOnMain(value)
