/*
 * Sets LiveData values from any thread and bridges LiveData to one-shot observers and RxJava
 * Observables.
 */
package app.drawing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import io.reactivex.Observable

/**
 * On the main thread the value is set at once; elsewhere it is posted and delivered on the main
 * thread later.
 */
fun <T> MutableLiveData<T>.setValueOnMain(newValue: T?) {
    when {
        isMainThread() -> value = newValue
        else -> postValue(newValue)
    }
}

fun <T> MutableLiveData<T>.notifyCurrent() {
    this.value?.let {
        setValueOnMain(it)
    }
}

/**
 * Compares with equals against the current value, which does not yet include a value still pending
 * from postValue.
 */
fun <T> MutableLiveData<T>.setValueIfChanged(newValue: T?) {
    if (this.value != newValue) {
        setValueOnMain(newValue)
    }
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>?.toObservable(lifecycleOwner: LifecycleOwner): Observable<T> {
    return when {
        this == null -> Observable.empty()
        else -> Observable.fromPublisher(toPublisher(lifecycleOwner))
    }
}
