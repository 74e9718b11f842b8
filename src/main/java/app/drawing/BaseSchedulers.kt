/*
 * Gives subclasses protected access to the RxJava computation, IO and Android main-thread
 * schedulers, which the scheduler objects below share.
 */
package app.drawing

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseSchedulers {

    protected fun getComputationScheduler(): Scheduler = Schedulers.computation()

    protected fun getMainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    protected fun getIoScheduler(): Scheduler = Schedulers.io()
}
