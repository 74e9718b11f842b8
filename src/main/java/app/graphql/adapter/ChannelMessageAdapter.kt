/*
 * Reads and writes the single required channelMessage field of a CreateChannelMessage result. The
 * nested object is handed to NodeTypenameAdapter in buffered form.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation.ChannelMessage
import app.graphql.CreateChannelMessageMutation.CreateChannelMessage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

object ChannelMessageAdapter : Adapter<CreateChannelMessage> {
  private val RESPONSE_NAMES = listOf("channelMessage")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessage {
    var channelMessage: ChannelMessage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the inner adapter can rewind over it. Reading and
        // writing both use the same wrapper.
        0 -> channelMessage = NodeTypenameAdapter.obj(
            true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // channelMessage is required, so a response without the key throws NullPointerException here
    // instead of producing a partial result.
    return CreateChannelMessage(channelMessage = channelMessage!!)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChannelMessage,
  ) {
    writer.name("channelMessage")
    // Only the name is written here; the obj wrapper opens and closes the nested object around
    // NodeTypenameAdapter's fields.
    NodeTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
  }
}
