package app.drawing

// The top-level form of StringUtils.hasText that its callers import as app.drawing.hasText.
fun hasText(text: CharSequence?): Boolean = StringUtils.hasText(text)
