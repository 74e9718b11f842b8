/*
 * Adapts an RxJava Flowable to both Scarlet's Stream and the Reactive Streams Publisher. Every
 * subscribe or start call subscribes to the wrapped flowable anew.
 */
package rx.stream

import io.reactivex.Flowable

import com.tinder.scarlet.Stream

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class FlowableStream<T> (
    private val flowable: Flowable<T>
) : Stream<T>, Publisher<T>  {

    override fun subscribe(subscriber: Subscriber<in T>) {
        // The Reactive Streams subscriber keeps control of demand.
        flowable.subscribe(subscriber)
    }

    /**
     * Subscribes [observer] to the wrapped flowable; disposing the result cancels that subscription.
     */
    override fun start(observer: Stream.Observer<in T>): Stream.Disposable {
        // The lambda overload requests unbounded demand, so the observer gets no backpressure.
        val disposable = flowable.subscribe(observer::onNext, observer::onError, observer::onComplete)
        return object : Stream.Disposable {
            override fun dispose() = disposable.dispose()
            override fun isDisposed() = disposable.isDisposed
        }
    }
}
