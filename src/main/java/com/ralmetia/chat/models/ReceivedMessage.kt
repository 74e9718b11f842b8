package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * A chat message pushed over the socket: its type and the message it carries.
 */
@JsonClass(generateAdapter = true)
data class ReceivedMessage(
    val message_type: String,
    val payload: ReceivedMessagePayload
)
