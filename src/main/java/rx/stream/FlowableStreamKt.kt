/*
 * Wraps any Flowable in a FlowableStream without subscribing to it.
 */
package rx.stream

import io.reactivex.Flowable

fun <T> Flowable<T>.toStream() = FlowableStream(this)
