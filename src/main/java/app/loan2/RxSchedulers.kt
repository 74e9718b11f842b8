/*
 * Wraps caller lambdas in RxJava sources that do their work on the io scheduler and deliver their
 * signals on the Android main thread. Each public factory pairs a create or fromAction call with
 * the same observeOn and subscribeOn chain. The private helpers only invoke the lambda with its
 * emitter. The sources are cold, so the lambda runs again for each subscription.
 */
package app.loan2

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    /**
     * Completes once the action returns; an exception thrown by the action reaches the subscriber
     * as onError.
     */
    fun completableFromAction(action: () -> Unit) = Completable.fromAction { runAction(action) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * The lambda must signal through the emitter itself; an exception thrown inside it reaches
     * subscribers as onError.
     */
    fun <T>observableFromEmitter(onSubscribe: (ObservableEmitter<T>) -> Unit) =
            Observable.create<T> { emitter -> invokeObservableEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    /**
     * subscribeOn still moves the lambda to io even though it comes last, since it affects the
     * subscription upstream. observeOn moves only the downstream signals to the main thread.
     */
    fun <T>singleFromEmitter(onSubscribe: (SingleEmitter<T>) -> Unit) =
            Single.create<T> { emitter -> invokeSingleEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    /**
     * A Maybe ends in exactly one of: onSuccess with a value, onComplete with none, or onError.
     */
    fun <T>maybeFromEmitter(onSubscribe: (MaybeEmitter<T>) -> Unit) =
            Maybe.create<T> { emitter -> invokeMaybeEmitter(onSubscribe, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    fun completableFromEmitter(action: (CompletableEmitter) -> Unit) =
            Completable.create { emitter -> invokeCompletableEmitter(action, emitter) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    private fun runAction(action: () -> Unit) {
        action()
    }

    private fun <T>invokeObservableEmitter(onSubscribe: (ObservableEmitter<T>) -> Unit,
                                           emitter: ObservableEmitter<T>) {
        onSubscribe(emitter)
    }

    private fun <T>invokeSingleEmitter(onSubscribe: (SingleEmitter<T>) -> Unit, emitter: SingleEmitter<T>) {
        onSubscribe(emitter)
    }

    private fun <T>invokeMaybeEmitter(onSubscribe: (MaybeEmitter<T>) -> Unit, emitter: MaybeEmitter<T>) {
        onSubscribe(emitter)
    }

    private fun invokeCompletableEmitter(action: (CompletableEmitter) -> Unit, emitter: CompletableEmitter) {
        action(emitter)
    }
}
