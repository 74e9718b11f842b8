package ui

import android.content.Context
import app.drawing.StringUtils

/** The text to show: a "res:" reference resolved to its string resource, other text as given. */
fun String?.resolveText(context: Context): String = StringUtils.localize(this, context)
