/*
 * The body of a received chat message. It is turned into a ChatChannelMessage made of message
 * details plus the mapped attachments.
 */
package com.ralmetia.chat.data

import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * No property has a default, so every key must be present. sentAt needs a Date adapter registered
 * with Moshi.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessagePayload(
    val messageGuid: String,
    val channelGuid: String,
    val fromName: String,
    val fromGuid: String,
    val sentAt: Date,
    val message: String,
    val fromFirstName: String,
    val fromLastName: String,
    val isFromMe: Boolean,
    val isSystemMessage: Boolean,
    val previewText: String,
    val attachments: List<ChatReceivedMessageAttachment>,
) {
    /**
     * delivered is set from isFromMe. fromFirstName, fromLastName, fromGuid and previewText are
     * not used in this conversion.
     */
    fun toChannelMessage(): ChatChannelMessage {
        val messageDetails = ChatMessageDetails(
            messageGuid = messageGuid,
            channelGuid = channelGuid,
            fromMe = isFromMe,
            name = fromName,
            date = sentAt,
            text = message,
            delivered = isFromMe,
            isSystemMessage = isSystemMessage
        )
        // Each attachment is tagged with this message's guid, which links it to the message.
        val attachments = attachments.map { it.toMessageAttachment(messageGuid) }
        return ChatChannelMessage(messageDetails, attachments = attachments)
    }
}
