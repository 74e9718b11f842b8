/*
 * Wraps the receiver in a new TextChangesObservable on each call.
 */
package app.textview

import android.widget.TextView

fun TextView.textChanges(): app.rx.ValueObservable<CharSequence> {
  return TextChangesObservable(this)
}
