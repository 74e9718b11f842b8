package drawing

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import app.drawing.DateUtils2
import app.drawing.StringUtils
import java.util.Date

// Text helpers that the share and CRM screens import from this package, handing on to
// app.drawing's StringUtils and DateUtils2 where those hold the rule.

/** The digits of a typed phone number. */
fun String.stripPhone(): String = filter { it.isDigit() }

fun CharSequence?.isValidPhone(context: Context): Boolean = StringUtils.isValidPhone(this, context)

fun CharSequence?.isValidEmail(): Boolean = StringUtils.isValidEmail(this)

/** The text with every case-insensitive occurrence of [query] in bold. */
fun String?.highlight(query: String?): CharSequence {
    val text = this.orEmpty()
    if (query.isNullOrBlank()) return text
    val spannable = SpannableString(text)
    var start = text.indexOf(query, ignoreCase = true)
    while (start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(query, start + query.length, ignoreCase = true)
    }
    return spannable
}

fun TextView.setHighlighted(text: CharSequence) {
    setText(text, TextView.BufferType.SPANNABLE)
}

/** The date as the screens show it (DateUtils2.formatDate). */
fun Date.format(): String = DateUtils2.formatDate(this)

/** This text, or [fallback]'s when it is null or blank. */
inline fun String?.orElse(fallback: () -> String): String = if (isNullOrBlank()) fallback() else this
