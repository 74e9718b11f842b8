package app.drawing

/** True when neither value is null. */
fun bothPresent(first: Any?, second: Any?): Boolean = first != null && second != null
