package drawing

import android.text.Html

/**
 * An email body from a web page as the text an email app takes in EXTRA_TEXT: its HTML markup
 * becomes styled text, so the mail shows the page's formatting instead of raw tags.
 */
fun encode(body: String): CharSequence = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
