package app.model3

import androidx.lifecycle.MutableLiveData as j0_2

class NonNullLiveData<T : Any>(
    initValue: T
) : j0_2<T>() {

    init {
        value = initValue
    }

    /**
     * Throws NullPointerException whenever super.getValue() returns null.
     */
    override fun getValue(): T = super.getValue()!!

}
