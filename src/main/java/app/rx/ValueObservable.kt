package app.rx

import io.reactivex.Observable
import io.reactivex.Observer

// Registers each new subscriber, then emits the current value to it.
abstract class ValueObservable<T : Any>() : Observable<T>() {

    protected abstract fun getValue(): T

    /**
     * The observer is registered before it gets the current value, so later updates reach it too.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        onSubscribeValue(observer)
        observer.onNext(getValue())
    }

    protected abstract fun onSubscribeValue(observer: Observer<in T>)

}
