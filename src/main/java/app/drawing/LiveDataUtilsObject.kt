/*
 * Gives the MutableLiveData helpers a call form with the LiveData first. set, setValue and update
 * go through setValueOnMain, and refresh re-emits the current value.
 */
package app.drawing

import androidx.lifecycle.MutableLiveData

/** The MutableLiveData setters of LiveDataUtils.kt, called with the LiveData as first argument. */
object LiveDataUtils {
    fun <T> setValue(liveData: MutableLiveData<T>, value: T?) = liveData.setValueOnMain(value)
    fun <T> set(liveData: MutableLiveData<T>, value: T?) = liveData.setValueOnMain(value)
    fun <T> update(liveData: MutableLiveData<T>, value: T?) = liveData.setValueOnMain(value)
    /**
     * Plain LiveData.postValue, which always dispatches later, on the main thread.
     */
    fun <T> post(liveData: MutableLiveData<T>, value: T?) = liveData.postValue(value)
    fun <T> postValue(liveData: MutableLiveData<T>, value: T?) = liveData.postValue(value)
    fun <T> refresh(liveData: MutableLiveData<T>) = liveData.notifyCurrent()
}
