package extensions

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import app.drawing.StringUtils

/** Cuts the text to at most [max] characters, the last of them an ellipsis when it was cut. */
fun String.ellipsize(max: Int): String =
    if (length <= max) this else take(max - 1) + "\u2026"

fun Any?.isNotNull(): Boolean = this != null

/** Makes a name ("res:" keys resolved) fit to be placed into an HTML string resource; a missing one stays empty. */
fun String?.formatSource(context: Context): String = TextUtils.htmlEncode(StringUtils.toDisplayText(this, context))

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
