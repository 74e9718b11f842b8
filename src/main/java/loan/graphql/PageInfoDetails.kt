/*
 * Holds one page's paging state: whether more follows, and its end cursor.
 */
package loan.graphql

data class PageInfoDetails(
  val hasNextPage: Boolean,
  val endCursor: String?,
)
