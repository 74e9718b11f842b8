package app.drawing

import androidx.lifecycle.MutableLiveData

/**
 * Names the screens use to hand a changed value on to observers again (a list changed in place,
 * or an update that is complete): each re-emits the current value through notifyCurrent. A null
 * value emits nothing.
 */
fun <T> MutableLiveData<T>.refresh() = notifyCurrent()

fun <T> MutableLiveData<T>.finishUpdate() = notifyCurrent()

fun <T> MutableLiveData<T>.consume() = notifyCurrent()
