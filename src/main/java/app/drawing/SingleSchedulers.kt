/*
 * Provides a SingleTransformer that subscribes to a Single on the Android main thread and delivers
 * its result there too.
 */
package app.drawing

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

object SingleSchedulers : BaseSchedulers() {

    fun <T> singleMainTransformer(): SingleTransformer<T, T> =
        SingleTransformer { it.applySingleMain() }

    private fun <T> Single<T>.applySingleMain(): SingleSource<T> =
        subscribeOn(getMainThreadScheduler())
            .observeOn(getMainThreadScheduler())
}
