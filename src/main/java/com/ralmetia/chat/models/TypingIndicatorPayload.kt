/*
 * Holds channel_guid and chat_user_guid, both required strings without defaults.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingIndicatorPayload(
    val channel_guid: String,
    val chat_user_guid: String
)
