/*
 * Maps the data of the query for more channel messages to and from JSON. Its only field, channel,
 * is read and written by MessagesDataAdapter under obj() and nullable(), so a null or missing
 * channel yields Data with a null channel.
 */
package app.graphql.adapter

import app.graphql.GetMoreChannelMessagesQuery.Channel
import app.graphql.GetMoreChannelMessagesQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelAdapter2 : Adapter<Data> {
  private val CHANNEL_FIELDS = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.graphql.GetMoreChannelMessagesQuery.Data {
    var channel: Channel? = null

    while (true) {
      when (reader.selectName(CHANNEL_FIELDS)) {
        0 -> channel =
            MessagesDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	return app.graphql.GetMoreChannelMessagesQuery.Data(channel = channel)	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The channel key is written on every call, with JSON null when value.channel is null.
    writer.name("channel")
    MessagesDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.channel)
  }
}
