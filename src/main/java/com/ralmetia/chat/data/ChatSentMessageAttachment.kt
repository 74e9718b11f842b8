package com.ralmetia.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Guids sent along with a message.
 */
@JsonClass(generateAdapter = true)
data class ChatSentMessageAttachment(
    @Json(name = "attachment_guids") val attachmentGuids: List<String>
)
