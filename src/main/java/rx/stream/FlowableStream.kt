package rx.stream

import io.reactivex.i_2

import lh.j_2

import vm.a_2
import vm.b_2

class FlowableStream<T> (
    private val flowable: i_2<T>
) : j_2<T>, a_2<T>  {

    /**
     * Each subscriber goes straight to the wrapped flowable as its own subscription.
     */
    override fun subscribe(subscriber: b_2<in T>) {
        flowable.subscribe(subscriber)
    }
}
