/*
 * Supplies a transformer that runs a Completable's work on the computation scheduler and delivers
 * its result on the main-thread scheduler.
 */
package app.drawing

import io.reactivex.Completable
import io.reactivex.CompletableTransformer

internal object ScheduleCompletable : BaseSchedulers() {
    private fun applyScheduling(upstream: Completable): Completable {
        return upstream.subscribeOn(getComputationScheduler()).observeOn(getMainThreadScheduler())
    }

    fun computation(): CompletableTransformer {
        return CompletableTransformer { this.applyScheduling(it) }
    }
}
