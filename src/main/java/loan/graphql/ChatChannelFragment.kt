/*
 * Holds one chat channel as read from a query: ids, display text, an unread flag, the last update
 * time, and an optional list of users, each with a Boolean isMe.
 */
package loan.graphql

import java.util.Date

data class ChatChannelFragment(
    val id: String,
    val guid: String,
    val displayName: String?,
    val unread: Boolean,
    val previewText: String?,
    val updatedAt: Date?,
    val userGuidsString: String?,
    val users: List<User>?,
) {
    data class User(
        val name: String,
        val lastName: String,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    )
}
