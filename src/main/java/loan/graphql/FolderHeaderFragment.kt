/*
 * Holds a folder header's title, subtitle and subtitle color, plus an optional description.
 */
package loan.graphql

data class FolderHeaderFragment(
  val __typename: String,
  val docUploadHeaderTitle: String,
  val subtitle: String,
  val subtitleColor: String,
  val description: String?,
)
