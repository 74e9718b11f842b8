/*
 * Holds a divider's type name and a show flag that may be null.
 */
package loan.graphql

data class DividerFragment(
  val __typename: String,
  val show: Boolean?
)
