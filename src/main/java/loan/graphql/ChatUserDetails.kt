/*
 * Models a paged list of chat users: a cursor and a has-next flag, plus a nullable list of
 * nullable edges whose nodes hold names, a guid, an image and contact details.
 */
package loan.graphql

data class ChatUserDetails(

        val pageInfo: PageInfo,
        val edges:List<Edge?>?
)
{
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val name: String,
        val lastName: String,
        val fullName: String,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email:String?,
        val contactTypeFormatted:String?
    )
}
