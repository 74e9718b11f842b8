/*
 * Attachment record: attachmentType defaults to an empty string and every other field to null, so
 * an empty object is valid.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
  val attachmentType: String = "",
  val imageThumbnailUrl: String? = null,
  val fileUrl: String? = null,
  val fileType: String? = null,
  val displayText: String? = null,
  val objectType: String? = null,
  val objectGuid: String? = null,
  val extraData: String? = null
)
