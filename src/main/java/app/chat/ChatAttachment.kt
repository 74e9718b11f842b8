/*
 * Holds one message attachment; ChatChannelMessage gathers attachments whose parentMessageGuid
 * equals its messageGuid, and ChatDao.insertAttachments stores them.
 */
package app.chat

import java.util.UUID

data class ChatAttachment(
    val guid: String = UUID.randomUUID().toString(),
    val parentMessageGuid: String = "",
    val attachmentType: String = "",
    val imageThumbnailUrl: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val displayText: String? = null,
    val objectType: String? = null,
    val objectGuid: String? = null
)
