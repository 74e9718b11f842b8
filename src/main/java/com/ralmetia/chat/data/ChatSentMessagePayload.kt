/*
 * Holds a channel identifier, message text and attachment list, serialized through a generated
 * Moshi adapter.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSentMessagePayload(
    val channel_guid: String,
    val message: String,
    val attachments: List<ChatSentMessageAttachment>,
)
