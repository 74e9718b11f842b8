package app.message

/**
 * An identified event with payload.
 */
class ValidatedPayloadEvent(override val id: String?, val payload: Map<String, Any>) : Identified
