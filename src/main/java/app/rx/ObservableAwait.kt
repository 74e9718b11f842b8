package app.rx

import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirstOrNull

/** Suspends until the observable's first value, or null when it completes without one. */
suspend fun <T : Any> Observable<T>.await(): T? = awaitFirstOrNull()
