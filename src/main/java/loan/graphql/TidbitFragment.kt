/*
 * Holds four required strings: a typename, key, value and size.
 */
package loan.graphql

data class TidbitFragment(
  val __typename: String,
  val key: String,
  val value: String,
  val size: String
)
