package app.loan2

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe as a0_2
import io.reactivex.MaybeEmitter as b0_2
import io.reactivex.Observable as n_2
import io.reactivex.ObservableEmitter as o_2
import io.reactivex.Single as t_2
import io.reactivex.SingleEmitter as u_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    /**
     * The action runs on the io scheduler, and completion is delivered on the Android main thread.
     * An exception thrown by the action reaches subscribers as onError.
     */
    fun completableFromAction(action: () -> Unit) = Completable.fromAction { runAction(action) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun <T>observableFromEmitter(onSubscribe: (o_2<T>) -> Unit) =
            n_2.create<T> { emitter -> invokeObservableEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    fun <T>singleFromEmitter(onSubscribe: (u_2<T>) -> Unit) =
            t_2.create<T> { emitter -> invokeSingleEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    fun <T>maybeFromEmitter(onSubscribe: (b0_2<T>) -> Unit) =
            a0_2.create<T> { emitter -> invokeMaybeEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    /**
     * The action must call onComplete or onError on the emitter itself; otherwise subscribers
     * never see the Completable finish.
     */
    fun completableFromEmitter(action: (CompletableEmitter) -> Unit) =
            Completable.create { emitter -> invokeCompletableEmitter(action, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    /**
     * These helpers only forward to the caller's lambda with the emitter unchanged.
     */
    private fun runAction(action: () -> Unit) {
        action()
    }

    private fun <T>invokeObservableEmitter(onSubscribe: (o_2<T>) -> Unit,
                                           emitter: o_2<T>) {
        onSubscribe(emitter)
    }

    private fun <T>invokeSingleEmitter(onSubscribe: (u_2<T>) -> Unit, emitter: u_2<T>) {
        onSubscribe(emitter)
    }

    private fun <T>invokeMaybeEmitter(onSubscribe: (b0_2<T>) -> Unit, emitter: b0_2<T>) {
        onSubscribe(emitter)
    }

    private fun invokeCompletableEmitter(action: (CompletableEmitter) -> Unit, emitter: CompletableEmitter) {
        action(emitter)
    }
}
