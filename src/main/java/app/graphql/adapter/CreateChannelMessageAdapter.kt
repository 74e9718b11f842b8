/*
 * Converts the Data root of CreateChannelMessageMutation, whose one field, createChannelMessage,
 * is an optional nested object parsed by ChannelMessageAdapter. fromJson scans keys until none
 * match, then wraps whatever it found. toJson always emits the key, with null when there is no
 * message.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * createChannelMessage
 */
public object CreateChannelMessageAdapter : Adapter<CreateChannelMessageMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChannelMessageMutation.Data {
    var createChannelMessage: CreateChannelMessageMutation.CreateChannelMessage? = null
    // A missing createChannelMessage key is not an error here; the field simply stays null.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> createChannelMessage = ChannelMessageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateChannelMessageMutation.Data(
      createChannelMessage = createChannelMessage
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChannelMessageMutation.Data,
  ) {
    writer.name("createChannelMessage")
    // Writes through the same obj().nullable() chain used for reading, so the output can be read
    // back by fromJson.
    ChannelMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createChannelMessage)
  }
}
