package app.message

/**
 * A message that may carry an identifier.
 */
interface Identified : DocPaneAction {
  /**
   * The identifier, if any.
   */
  val id: String?
}
