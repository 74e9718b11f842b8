package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Guids sent along with a message.
 */
@JsonClass(generateAdapter = true)
data class SentMessageAttachment(
    val attachment_guids: List<String>
)
