/*
 * Wraps a typing-indicator payload with a message_type that defaults to "typing_indicator" when
 * omitted.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTypingIndicator(
    val message_type: String = "typing_indicator",
    val payload: ChatTypingIndicatorPayload,
)
