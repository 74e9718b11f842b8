package app.drawing

// The extension forms of StringUtils' display formatting that the profile and share code import
// from app.drawing.

/** A name as it is shown: the unformatted value trimmed. */
fun String?.formatName(): String = StringUtils.format(this)

/** The display form of a phone number (see StringUtils.formatPhone). */
fun CharSequence?.formatPhone(): String = StringUtils.formatPhone(this?.toString())

/** A block of text as it is shown: the unformatted value trimmed. */
fun String?.formatText(): String = StringUtils.format(this)
