/*
 * Turns edits of a TextView into an observable stream of its text, whose current value is the
 * view's text. Each subscription gets its own watcher, which is handed to the observer as its
 * disposable before it is registered as a text listener. When disposed, the watcher removes itself
 * from the view.
 */
package app.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * An observable interface to the text content in a view.
 */
internal class TextChangesObservable(private val view: TextView) : app.rx.ValueObservable<CharSequence>() {

  override fun onSubscribeValue(observer: Observer<in CharSequence>) {
    val watcher = TextWatcherObserver(view, observer)
    observer.onSubscribe(watcher)
    view.addTextChangedListener(watcher)
  }

  override fun getValue(): CharSequence = view.text

  private class TextWatcherObserver(
    private val view: TextView,
    private val observer: Observer<in CharSequence>,
  ) : MainThreadDisposable(), TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Events after disposal are dropped.
      if (!isDisposed) {
        observer.onNext(s)
      }
    }

    override fun afterTextChanged(s: Editable) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun onDispose() = view.removeTextChangedListener(this)
  }
}
