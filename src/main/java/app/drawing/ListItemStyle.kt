package app.drawing

import android.util.TypedValue
import android.widget.TextView

/** Styles a plain list row's text as the choosers' rows: 16sp text with 16dp padding. */
fun TextView.styleListItem() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val pad = (16 * resources.displayMetrics.density).toInt()
    setPadding(pad, pad, pad, pad)
}
