package app.drawing

import io.reactivex.MaybeTransformer

internal object ScheduleMaybe : BaseSchedulers() {
    /** Work is subscribed on the IO scheduler; the result is delivered on the main thread. */
    fun <T> io(): MaybeTransformer<T, T> =
        MaybeTransformer { it.subscribeOn(getIoScheduler()).observeOn(getMainThreadScheduler()) }

    /** The result is delivered on the main thread. */
    fun <T> main(): MaybeTransformer<T, T> =
        MaybeTransformer { it.observeOn(getMainThreadScheduler()) }
}
