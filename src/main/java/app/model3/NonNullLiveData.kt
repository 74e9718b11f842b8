package app.model3

import androidx.lifecycle.j0_2

class NonNullLiveData<T : Any>(
    initValue: T
) : j0_2<T>() {

    init {
        o(initValue)
    }

    /**
     * Throws NullPointerException whenever super.e() returns null.
     */
    override fun e(): T = super.e()!!

}
