/*
 * Holds one page of message nodes, together with its cursors and flags for paging forward and
 * back.
 */
package loan.graphql

data class MessagesFragment(
  val pageInfo: PageInfo,
  val nodes: List<Node?>?,
) {
  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  )

  data class Node(
    val __typename: String,
    val chatMessageDetails: ChatMessageDetails,
  )
}
