/*
 * Typing-indicator envelope whose message_type defaults to "typing_indicator" when omitted.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingIndicator(
    val message_type: String = "typing_indicator",
    val payload: TypingIndicatorPayload
)
