package rx.stream

import io.reactivex.Flowable as i_2

import com.tinder.scarlet.Stream as j_2

import org.reactivestreams.Publisher as a_2
import org.reactivestreams.Subscriber as b_2

class FlowableStream<T> (
    private val flowable: i_2<T>
) : j_2<T>, a_2<T>  {

    /**
     * Each subscriber goes straight to the wrapped flowable as its own subscription.
     */
    override fun subscribe(subscriber: b_2<in T>) {
        flowable.subscribe(subscriber)
    }

    /**
     * Subscribes [observer] to the wrapped flowable; disposing the result cancels that subscription.
     */
    override fun start(observer: j_2.Observer<in T>): j_2.Disposable {
        val disposable = flowable.subscribe(observer::onNext, observer::onError, observer::onComplete)
        return object : j_2.Disposable {
            override fun dispose() = disposable.dispose()
            override fun isDisposed() = disposable.isDisposed
        }
    }
}
