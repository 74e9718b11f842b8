/*
 * Converts the data of CreateChatChannelMessageMutation to and from JSON. It holds a single
 * createChannelMessage object, which is read and written by ChannelMessageAdapter2 through a
 * buffered, nullable object wrapper.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of CreateChatChannelMessageMutation.
 */
object CreateChatChannelMessageDataAdapter : Adapter<CreateChatChannelMessageMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation.Data {
    var _createChannelMessage: CreateChatChannelMessageMutation.CreateChannelMessage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole message object before ChannelMessageAdapter2 reads it, so
        // that adapter can rewind to the object's start, as the fragment readers in this package
        // do. A missing key or a JSON null leaves the property null.
        0 -> _createChannelMessage = ChannelMessageAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateChatChannelMessageMutation.Data(
      createChannelMessage = _createChannelMessage
    )
  }

  /**
   * Writes the key on every call, with JSON null when no message is set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation.Data) {
    writer.name("createChannelMessage")
    ChannelMessageAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.createChannelMessage)
  }
}
