package app.drawing

// The top-level form of DateUtils2.formatDate that its callers import as app.drawing.formatDate.
fun formatDate(value: Any?): String = DateUtils2.formatDate(value)
