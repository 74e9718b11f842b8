/*
 * Converts the top-level data of GetChannelByChatUserGuidsQuery, whose only field is an optional
 * channel object. The channel object is read and written through a buffered, nullable
 * TypedValueAdapter3.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ChannelDataAdapter : Adapter<GetChannelByChatUserGuidsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelByChatUserGuidsQuery.Data {
    var channel: GetChannelByChatUserGuidsQuery.Channel? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a null channel. An absent channel key also leaves it null, so
        // the two cases cannot be told apart after parsing.
        0 -> channel = TypedValueAdapter3.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so an empty object {} parses into Data(channel = null) without error.
    return GetChannelByChatUserGuidsQuery.Data(
      channel = channel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelByChatUserGuidsQuery.Data,
  ) {
    writer.name("channel")
    TypedValueAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.channel)
  }
}
