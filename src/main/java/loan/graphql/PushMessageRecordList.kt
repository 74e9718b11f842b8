/*
 * Nests paged push message records: records carries page info and a nullable node list, and each
 * node wraps its details with a typename.
 */
package loan.graphql

data class PushMessageRecordList(
  val records: Records
) {
  data class Records(
    val pageInfo: PageInfo,
    val nodes: List<Node>?
  )

  data class PageInfo(
    val __typename: String,
    val pageInfoDetails: PageInfoDetails
  )

  data class Node(
    val __typename: String,
    val pushMessageRecordDetails: PushMessageRecordDetails
  )
}
