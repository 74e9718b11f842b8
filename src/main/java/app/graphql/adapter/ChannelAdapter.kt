/*
 * Maps the data of GetChannelQuery to and from JSON: a single optional "channel" object whose
 * fields ChannelDetailsAdapter handles.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelAdapter : Adapter<GetChannelQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelQuery.Data {
    var channel: GetChannelQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() is called without true, so the nested object goes to ChannelDetailsAdapter without
        // being buffered first. nullable() maps a JSON null to a null channel.
        0 -> channel = ChannelDetailsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetChannelQuery.Data(
      channel = channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetChannelQuery.Data) {
    // The key is always written, so a response that lacked "channel" comes back out with an
    // explicit null.
    writer.name("channel")
    // Same chain as the reader.
    ChannelDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.channel)
  }
}
