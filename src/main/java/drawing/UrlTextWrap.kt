package drawing

import android.text.TextPaint
import android.util.TypedValue
import android.view.View

/**
 * [text] as a field's message under [view]: when it is wider than the view (measured at 14sp), a
 * zero-width space follows each '@', '.' and '/' so that a long address or link wraps there
 * instead of being cut.
 */
fun UrlUtils.wrapText(text: String, view: View): String {
    val paint = TextPaint().apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, view.resources.displayMetrics)
    }
    if (view.width == 0 || paint.measureText(text) <= view.width) return text
    return text.replace(Regex("([@./])"), "$1\u200B")
}
