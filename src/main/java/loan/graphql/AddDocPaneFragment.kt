package loan.graphql

/**
 * The AddDocPaneFragment on AddDocPane; the JSON key of icon is its alias addDocPaneIcon. Read and
 * written by DocPaneActionAdapter.
 */
data class AddDocPaneFragment(
  val typename: String,
  val icon: String,
  val text: String,
  val action: String
)
