package share.borrower

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.drawing.StringUtils
import drawing.highlight

/** [text] with every case-insensitive occurrence of [query] in bold (drawing's highlight). */
internal fun StringUtils.highlightMatches(text: String, query: String): CharSequence = text.highlight(query)

/** This text with its bold spans kept, for a Compose Text. */
internal fun CharSequence.toAnnotatedString(): AnnotatedString {
    val source = this
    return buildAnnotatedString {
        append(source.toString())
        if (source is Spanned) {
            for (span in source.getSpans(0, source.length, StyleSpan::class.java)) {
                if (span.style == Typeface.BOLD) {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), source.getSpanStart(span), source.getSpanEnd(span))
                }
            }
        }
    }
}
