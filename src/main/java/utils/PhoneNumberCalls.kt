package utils

import app.drawing.StringUtils

/** The number's digits alone, without spaces, dashes, brackets or a leading '+'. */
fun String.normalizePhoneNumber(): String = filter { it.isDigit() }

/** A 10-digit number as (XXX) XXX-XXXX; other numbers as StringUtils.formatPhone gives them. */
fun String.formatAsPhoneNumber(): String = StringUtils.formatPhone(this)
