package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that hands each value it is given to each of its observers once (a screen may
 * observe it twice: OBActivity's error observer and its progress observer each get every event).
 * A value no observer has taken yet goes to the next observer added.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = mutableMapOf<Observer<in T>, Pair<Observer<T>, AtomicBoolean>>()
    private var untaken = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val waiting = AtomicBoolean(untaken)
        val wrapper = Observer<T> { value ->
            if (waiting.compareAndSet(true, false)) { untaken = false; observer.onChanged(value) }
        }
        pending[observer] = wrapper to waiting
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = pending.remove(observer)?.first ?: observer
        pending.values.removeAll { it.first === observer }
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        untaken = true
        pending.values.forEach { it.second.set(true) }
        super.setValue(value)
    }
}
