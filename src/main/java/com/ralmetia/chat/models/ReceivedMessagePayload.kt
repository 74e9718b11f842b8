/*
 * Models one received chat message with property names equal to its JSON keys, and turns it into a
 * ChatMessage.
 */
package com.ralmetia.chat.models

import chat.ChatMessage
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReceivedMessagePayload(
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
    val attachments: List<Attachment>
) {
    fun toChatMessage(): ChatMessage {
        // delivered copies from_me, so only own messages start as delivered; from_guid and the
        // first and last names are not passed on, and attachments are set after construction.
        return ChatMessage(
            messageGuid = this.message_guid,
            channelGuid = this.channel_guid,
            fromMe = this.from_me,
            name = this.from_name,
            date = this.sent_at,
            text = this.message,
            delivered = this.from_me,
            isSystemMessage = this.is_system_message,
            previewText = this.preview_text
        ).also { it.attachments = this.attachments }
    }
}
