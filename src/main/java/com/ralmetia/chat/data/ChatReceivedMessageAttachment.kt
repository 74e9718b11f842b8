/*
 * An attachment as received in JSON. Every field has a default, so any key may be missing. It
 * converts to the stored ChatAttachment form, tied to its parent message.
 */
package com.ralmetia.chat.data

import app.chat.ChatAttachment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatReceivedMessageAttachment(
    val attachmentType: String = "",
    val imageThumbnailUrl: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val displayText: String? = null,
    val objectType: String? = null,
    val objectGuid: String? = null,
    val extraData: String? = null,
) {
    /**
     * parentMessageGuid links the result to its owning message. extraData is not passed on, so it
     * is lost in the conversion.
     */
    fun toMessageAttachment(parentMessageGuid: String): ChatAttachment {
        return ChatAttachment(
            parentMessageGuid = parentMessageGuid,
            attachmentType = attachmentType,
            imageThumbnailUrl = imageThumbnailUrl,
            fileUrl = fileUrl,
            fileType = fileType,
            displayText = displayText,
            objectType = objectType,
            objectGuid = objectGuid,
        )
    }
}
