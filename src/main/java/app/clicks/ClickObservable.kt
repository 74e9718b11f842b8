/*
 * Turns clicks on one view into an RxJava stream: subscribing sets a listener that forwards each
 * click as Unit, and disposing clears the view's listener.
 */
package app.clicks

import android.view.View

import app.threading.assertMainThread

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ClickObservable(
    private val view: View
) : Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    if (!assertMainThread(observer)) { return }
    val listener = ClickListenerDisposable(view, observer).also(observer::onSubscribe)
    // This replaces any listener already on the view, so a later subscription takes over its
    // clicks.
    view.setOnClickListener(listener)
  }

  private class ClickListenerDisposable(
      private val view: View,
      private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), View.OnClickListener {
    override fun onClick(v: View) {
      if (!isDisposed) { observer.onNext(Unit) }
    }

    override fun onDispose() {
      view.setOnClickListener(null)
    }
  }
}
