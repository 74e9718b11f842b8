/*
 * Kotlin helpers for RxJava 2: wrapping nullable values in Maybe, applying shared scheduler
 * transformers, and logging hooks.
 */
package app.drawing

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Null gives an empty Maybe that completes without a value.
 */
fun <T : Any> toMaybe(value: T?): Maybe<T> = if (value == null) Maybe.empty() else Maybe.just(value)
/**
 * Both functions erase to a static toMaybe(Object), so this one gets another JVM name to avoid a
 * clash.
 */
@JvmName("toMaybeOf")
fun <T : Any> T?.toMaybe(): Maybe<T> = toMaybe(this)

/**
 * Subscribes on computation and observes on main, via ScheduleCompletable.
 */
fun Completable.computeCompletable(): Completable = compose(ScheduleCompletable.computation())

fun <T> Maybe<T>.ioMaybe(): Maybe<T> {
    return compose(ScheduleMaybe.io())
}

fun <T> Maybe<T>.mainMaybe(): Maybe<T> {
    return compose(ScheduleMaybe.main())
}

fun <T> Observable<T>.mainObservable(): Observable<T> {
    return compose(ScheduleObservable.main())
}

// Logging hooks; each returns its source unchanged
fun <R> io.reactivex.Observable<R>.logObservable(tag: String, message: String): io.reactivex.Observable<R> = this

fun <R> io.reactivex.Single<R>.logSingle(tag: String, message: String): io.reactivex.Single<R> = this

fun <R> io.reactivex.Maybe<R>.logMaybe(tag: String, message: String): io.reactivex.Maybe<R> = this

fun io.reactivex.Completable.logCompletable(tag: String, message: String): io.reactivex.Completable = this

fun <R> io.reactivex.Observable<R>.logObservableChecked(tag: String, message: String): io.reactivex.Observable<R> = this
