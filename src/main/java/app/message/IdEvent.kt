package app.message

/**
 * An identified event.
 */
class IdEvent(override val id: String?) : Identified
