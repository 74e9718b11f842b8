/*
 * Parsed chat message: a type string plus its payload, both required.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatReceivedMessage(
    val message_type: String,
    val payload: ChatReceivedMessagePayload,
)
