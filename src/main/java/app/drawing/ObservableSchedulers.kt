/*
 * Supplies ObservableTransformers for compose that set where an Observable subscribes and where it
 * delivers items. The IO variant subscribes on the IO scheduler and delivers on the Android main
 * thread. The main variant does both on the main thread.
 */
package app.drawing

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object ObservableSchedulers : BaseSchedulers() {

    fun <T> ioToMainTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { it.applyIoToMain() }

    fun <T> mainToMainTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { it.applyMainToMain() }

    private fun <T> Observable<T>.applyIoToMain(): ObservableSource<T> =
        subscribeOn(getIoScheduler())
            .observeOn(getMainThreadScheduler())

    private fun <T> Observable<T>.applyMainToMain(): ObservableSource<T> =
        subscribeOn(getMainThreadScheduler())
            .observeOn(getMainThreadScheduler())
}
