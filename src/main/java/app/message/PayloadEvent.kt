package app.message

/**
 * An event carrying a payload.
 */
class PayloadEvent(val payload: Map<String, Any>?) : Identified {
  /**
   * Identifier is always `null`.
   */
  override val id: String? = null
}
