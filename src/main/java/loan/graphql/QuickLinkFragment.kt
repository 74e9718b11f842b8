package loan.graphql

/**
 * title and action are always present; actionUrl and launchBrowser may be null.
 */
data class QuickLinkFragment(
  val __typename: String,
  val title: String,
  val action: String,
  val actionUrl: String?,
  val launchBrowser: Boolean?,
)
