package app.text

import app.drawing.StringUtils

/** The text with its first letter in upper case, e.g. "rejected" -> "Rejected". */
fun String.capitalize(): String = StringUtils.capitalize(this)

fun isBlankText(text: CharSequence?): Boolean = StringUtils.isBlank(text)
