/*
 * Maps the createOrUpdate result object of CreateOrUpdateChatChannelReadMutation, which holds a
 * single optional channelRead field, to and from JSON. The nested object is handed to
 * UpdatedAtAdapter2 through obj() and nullable() wrappers. A JSON null or a missing key therefore
 * both yield channelRead = null.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * channelRead
 */
public object ChannelReadAdapter2 : Adapter<CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead> {
  private val RESPONSE_NAMES: List<String> = listOf("channelRead")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead {
    var channelRead: CreateOrUpdateChatChannelReadMutation.ChannelRead? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object around UpdatedAtAdapter2. nullable() sits
        // outside it and turns a JSON null into Kotlin null before any object is opened.
        0 -> channelRead = UpdatedAtAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead(
      channelRead = channelRead
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead,
  ) {
    writer.name("channelRead")
    // Uses the same wrapper chain as reading, so a null channelRead is written as an explicit JSON
    // null rather than skipped.
    UpdatedAtAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.channelRead)
  }
}
