package com.ralmetia.chat.data

import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * No property has a default, so every key must be present. sent_at needs a Date adapter registered
 * with Moshi.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessagePayload(
    val message_guid: String,
    val channel_guid: String,
    val from_name: String,
    val from_guid: String,
    val sent_at: Date,
    val message: String,
    val from_first_name: String,
    val from_last_name: String,
    val from_me: Boolean,
    val is_system_message: Boolean,
    val preview_text: String,
    val attachments: List<ChatReceivedMessageAttachment>,
) {
    fun toMessage(): ChatChannelMessage {
        val messageDetails = ChatMessageDetails(
            messageGuid = message_guid,
            channelGuid = channel_guid,
            fromMe = from_me,
            name = from_name,
            date = sent_at,
            text = message,
            delivered = from_me,
            isSystemMessage = is_system_message
        )
        // Each attachment gets this message's guid as its parent.
        val attachments = attachments.map { it.toMessageAttachment(message_guid) }
        return ChatChannelMessage(messageDetails, attachments = attachments)
    }
}
