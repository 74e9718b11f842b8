/*
 * Holds channel_guid, message text and attachments, all required, with no defaults.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentMessagePayload (
  val channel_guid: String,

  val message: String,

  val attachments: List<SentMessageAttachment>
)
