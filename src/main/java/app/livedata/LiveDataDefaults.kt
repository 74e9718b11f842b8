package app.livedata

import androidx.lifecycle.MutableLiveData

/** Fresh MutableLiveData instances for fields that start without a value. */
object LiveDataDefaults {
    fun <T> create(): MutableLiveData<T> = MutableLiveData()

    /** A document's submit status, empty until a submit starts. */
    fun <T> defaultSubmitStatus(): MutableLiveData<T> = MutableLiveData()
}

/** A new MutableLiveData without a value. */
fun <T> mutableLiveData(): MutableLiveData<T> = MutableLiveData()

/** A new MutableLiveData without a value, as the document request screen names it. */
fun <T> createLiveData(): MutableLiveData<T> = MutableLiveData()
