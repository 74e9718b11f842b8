/*
 * Builds GetChannelByChatUserGuidsQuery.Channel from one JSON object in two passes. The first pass
 * picks out __typename, and the second rewinds and hands the whole object to MessageThreadAdapter
 * for the fragment. toJson writes __typename and lets the fragment adapter add its own fields to
 * the same object.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessageThreadAdapter
import com.apollographql.apollo3.api.StringAdapter

object TypedValueAdapter3 : Adapter<GetChannelByChatUserGuidsQuery.Channel> {
  val FIELD_NAMES: List<String> = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery.Channel {
    var _typename: String? = null
    while(true) {
      // Only __typename is matched in this pass. Any other selectName result ends the loop, and
      // the remaining fields are left for the second pass.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val typename_1 = _typename

    // Re-read the same object for the fragment fields
    reader.rewind()
    // After the rewind, MessageThreadAdapter reads the object from its first field again,
    // including __typename.
    val chatChannelFragment_1 = MessageThreadAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. Its !! check runs only after the fragment has been parsed, so a
    // missing __typename fails after MessageThreadAdapter has read the object.
    return GetChannelByChatUserGuidsQuery.Channel(
        typename = typename_1!!,
        chatChannelFragment = chatChannelFragment_1
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery.Channel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No field name is written before the fragment: MessageThreadAdapter writes its fields
    // directly into the current object.
    MessageThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
  }
}
