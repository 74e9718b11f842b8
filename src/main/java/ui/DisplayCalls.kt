package ui

import android.view.View
import app.drawing.StringUtils

/** The same padding, in pixels, on all four sides. */
fun View.applyPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/** The text to show in [view]: a "res:" key resolved to its string resource, other text as given. */
fun String?.toDisplayText(view: View): String = StringUtils.localize(this, view)
