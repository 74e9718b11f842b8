/*
 * Writes the variables of VoaBorrowerFixLinkMutation as name/value pairs: order_guid every time,
 * and message only when it is set. The adapter only writes; parsing throws.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object MessageInputAdapter3 : Adapter<VoaBorrowerFixLinkMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoaBorrowerFixLinkMutation {
    // error() throws IllegalStateException on every call.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoaBorrowerFixLinkMutation,
  ) {
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    // With Optional.Absent the message key is left out entirely, while Optional.Present(null)
    // writes "message": null, so unset and explicit null give different output.
    if (value.message is Optional.Present) {
      writer.name("message")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.message)
    }
  }
}
