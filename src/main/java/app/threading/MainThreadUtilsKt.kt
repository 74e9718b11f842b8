/*
 * Returns true on the Android main looper. Otherwise it gives the observer an empty disposable,
 * then an IllegalStateException naming the current thread, and returns false.
 */
package app.threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal fun assertMainThread(observer: Observer<*>): Boolean {
  return if (Looper.myLooper() == Looper.getMainLooper()) {
    true
  } else {
    observer.onSubscribe(Disposables.empty())
    observer.onError(
      IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
    )
    false
  }
}
