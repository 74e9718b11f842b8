package rx.stream

import io.reactivex.Flowable as i_2

/**
 * Only wraps; nothing subscribes until the returned stream is subscribed.
 */
fun <T> i_2<T>.toStream() = FlowableStream(this)
