package app.drawing

/**
 * The constant of [T] whose text (toString, e.g. ContactType's key "partner") or name is this
 * string; [default] when the string is null or no constant has it.
 */
inline fun <reified T : Enum<T>> String?.enumOrDefault(default: T): T =
    enumValues<T>().firstOrNull { it.toString() == this || it.name == this } ?: default
