package extensions

import androidx.lifecycle.MutableLiveData
import app.drawing.setValueOnMain

/** Empties a list held in a LiveData; observers get the empty list (on the main thread). */
fun <T> MutableLiveData<MutableList<T>>.clear() = setValueOnMain(mutableListOf())
