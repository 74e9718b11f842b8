package app.message

/**
 * An identified event with payload.
 */
class IdPayloadEvent(override val id: String?, val payload: Map<String, Any>?) : Identified
