/*
 * Holds one page of possibly null chat message nodes, with the end cursor and a next-page flag.
 */
package loan.graphql

data class ChatMessagePagingFragment(
  val pageInfo: PageInfo,
  val nodes: List<Node?>?
) {
  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean
  )

  data class Node(
    val typename: String,
    val chatMessageFragment: ChatMessageFragment
  )
}
