package app.util

import androidx.lifecycle.MutableLiveData

/** `liveData % value` posts the value, so it may be set from any thread. */
operator fun <T> MutableLiveData<T>.rem(value: T) = postValue(value)
