package app.drawing

import android.view.View
import android.widget.TextView

/* Start and end margins as the left and right ones (as KeyboardUtils.setMarginStart does), and
 * text that shows empty for null. */

fun View.setMarginStart(margin: Int) = setMarginLeft(margin)

fun View.setMarginEnd(margin: Int) = setMarginRight(margin)

fun TextView.setTextOrEmpty(value: CharSequence?) {
    text = value ?: ""
}
