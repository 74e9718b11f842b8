package app.message

/**
 * An event carrying a failure cause.
 */
class ErrorEvent(val cause: Throwable) : Identified {
  /**
   * Identifier always `null`.
   */
  override val id: String? = null
}
