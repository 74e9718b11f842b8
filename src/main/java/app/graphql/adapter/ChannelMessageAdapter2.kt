/*
 * Converts the createChannelMessage result between JSON and
 * CreateChatChannelMessageMutation.CreateChannelMessage. Its single channelMessage field is read
 * and written through TypenameAccountFragmentAdapter, wrapped by obj(true).
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ChannelMessageAdapter2 : Adapter<CreateChatChannelMessageMutation.CreateChannelMessage> {
  val FIELD_NAMES: List<String> = listOf("channelMessage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation.CreateChannelMessage {
    var _channelMessage: CreateChatChannelMessageMutation.ChannelMessage? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // obj(true) asks for the buffered form of the object wrapper, which also handles the
        // nested object's braces around the inner adapter.
        0 -> _channelMessage = TypenameAccountFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is required. If the loop ends without selecting index 0, !! throws
    // NullPointerException instead of returning a result.
    val channelMessage_1 = _channelMessage!!

    return CreateChatChannelMessageMutation.CreateChannelMessage(
        channelMessage = channelMessage_1
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMessageMutation.CreateChannelMessage) {
    writer.name("channelMessage")
    TypenameAccountFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
  }
}
