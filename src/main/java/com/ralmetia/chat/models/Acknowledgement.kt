/*
 * Acknowledgement message: a type string plus its acknowledgement payload object.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Acknowledgement(
    val message_type: String,
    val payload: AcknowledgementPayload
)
