package utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.drawing.openLink

/** A lazy value for the main thread only: no locking. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** Posts [value] unless it is the value already held, so observers see changes only. */
fun <T> MutableLiveData<T>.postIfChanged(value: T) {
    if (this.value != value) postValue(value)
}

/** Opens [url] in a custom tab when one is installed, else in the browser, sending [headers]. */
fun Context.launchCustomTab(url: String, headers: Bundle?, customTabInstalled: Boolean) =
    openLink(this, url, headers, customTabInstalled)
