/*
 * Decodes and encodes the createChannel result: an optional channel object and an optional list of
 * error strings. The channel is handed to CreatedChatChannelAdapter, imported under the alias
 * ChannelErrorsAdapter2, and the errors go through the built-in string list adapter.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import app.graphql.adapter.CreatedChatChannelAdapter as ChannelErrorsAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelErrorsAdapter : Adapter<CreateChatChannelMutation.CreateChannel> {
  /**
   * Indices 0 and 1 in fromJson follow this order. A key that never appears leaves its variable
   * null.
   */
  private val RESPONSE_NAMES: List<String> = listOf("channel", "errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChatChannelMutation.CreateChannel {
    var channel: CreateChatChannelMutation.Channel? = null
    var errors: List<String>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> channel = ChannelErrorsAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // StringAdapter.list().nullable() accepts a null errors value. The items inside the array
        // are not wrapped in nullable(), so a null entry is not mapped to null.
        1 -> errors = StringAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateChatChannelMutation.CreateChannel(
      channel = channel,
      errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      CreateChatChannelMutation.CreateChannel) {
    writer.name("channel")
    ChannelErrorsAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)

    writer.name("errors")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.errors)
  }
}
