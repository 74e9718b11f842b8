/*
 * Holds one chat message, with its sender and optional attachments, as immutable values; only
 * createdAt, the attachment list and six attachment details may be null.
 */
package loan.graphql

import java.util.Date

data class ChatMessageFragment(
    val guid: String,
    val message: String,
    val createdAt: Date?,
    val fromMe: Boolean,
    val user: User,
    val attachments: List<Attachment2>?,
    val systemMessage: Boolean
) {
  data class User(
      val name: String
  )

  data class Attachment2(
      val guid: String,
      val attachmentType: String,
      val imageThumbnailUrl: String?,
      val fileUrl: String?,
      val fileType: String?,
      val displayText: String?,
      val objectType: String?,
      val objectGuid: String?
  )
}
