package app.drawing

// The extension form of StringUtils.toDisplayText that its callers import as app.drawing.toDisplayText.
fun String?.toDisplayText(): String = StringUtils.toDisplayText(this)
