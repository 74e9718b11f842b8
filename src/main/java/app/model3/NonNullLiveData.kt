package app.model3

import androidx.lifecycle.MutableLiveData

class NonNullLiveData<T : Any>(
    initValue: T
) : MutableLiveData<T>() {

    init {
        value = initValue
    }

    /**
     * Throws NullPointerException whenever super.getValue() returns null.
     */
    override fun getValue(): T = super.getValue()!!

}
