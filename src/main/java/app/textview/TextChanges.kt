/*
 * A Java-callable entry point that forwards to the TextView.textChanges extension.
 */
@file:JvmName("TextChanges")

package app.textview

import android.widget.TextView

fun textChanges(view: TextView): app.rx.ValueObservable<CharSequence> {
  return view.textChanges()
}
