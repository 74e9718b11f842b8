package app.drawing

import io.reactivex.ObservableTransformer

internal object ScheduleObservable : BaseSchedulers() {
    /** Emissions are delivered on the main thread. */
    fun <T> main(): ObservableTransformer<T, T> =
        ObservableTransformer { it.observeOn(getMainThreadScheduler()) }
}
