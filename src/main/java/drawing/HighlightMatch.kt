package drawing

import android.text.TextUtils

/** text as HTML with the first part that matches query (ignoring case) in bold. */
fun highlightMatch(text: String, query: String): String {
    val at = if (query.isBlank()) -1 else text.indexOf(query, ignoreCase = true)
    if (at < 0) return TextUtils.htmlEncode(text)
    val end = at + query.length
    return TextUtils.htmlEncode(text.substring(0, at)) +
        "<b>" + TextUtils.htmlEncode(text.substring(at, end)) + "</b>" +
        TextUtils.htmlEncode(text.substring(end))
}
