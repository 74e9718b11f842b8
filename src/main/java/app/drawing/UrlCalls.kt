package app.drawing

/** A link as the message screens read it: a missing link is empty and the rest is trimmed. */
fun normalize(url: String?): String = StringUtils.format(url)
