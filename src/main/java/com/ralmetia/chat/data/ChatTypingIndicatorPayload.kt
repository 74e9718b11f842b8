/*
 * Identifies a channel and a chat user for a typing indicator event.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTypingIndicatorPayload(
    val channel_guid: String,
    val chat_user_guid: String,
)
