/*
 * Acknowledgement body: the acknowledged message's guid and a received flag.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcknowledgementPayload(
    val message_guid: String,
    val received: Boolean
)
