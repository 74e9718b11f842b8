/*
 * Holds one chat message with its sender and optional attachments as plain data classes. createdAt
 * and attachments may be null, and every Attachment field except attachmentType is nullable.
 */
package loan.graphql

import java.util.Date

data class ChatMessageDetails(
    val guid: String,
    val message: String,
    val createdAt: Date?,
    val isFromMe: Boolean,
    val user: User,
    val attachments: List<Attachment>?,
    val isSystemMessage: Boolean) {

    data class User(
        val name: String
    )

    data class Attachment(
        val attachmentType: String,
        val imageThumbnailUrl: String?,
        val fileUrl: String?,
        val fileType: String?,
        val displayText: String?,
        val objectType: String?,
        val objectGuid: String?
    )
}
