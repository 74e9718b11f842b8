/*
 * Writes the channel_guid variable of CreateOrUpdateChannelReadMutation into the request JSON. The
 * adapter only serializes; reading through it throws.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ChannelGuidInputAdapter : Adapter<CreateOrUpdateChannelReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateOrUpdateChannelReadMutation {
    // Any attempt to parse a response with this adapter fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateOrUpdateChannelReadMutation
  ) {
    // Written through the non-null StringAdapter, so channelGuid is always emitted as a JSON
    // string.
    writer.name("channel_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
  }
}
