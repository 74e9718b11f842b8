package app.textview

import android.widget.TextView

/**
 * Each call returns a new observable bound to this view.
 */
fun TextView.textChanges(): sa.a_2<CharSequence> {
  return TextChangesObservable(this)
}
