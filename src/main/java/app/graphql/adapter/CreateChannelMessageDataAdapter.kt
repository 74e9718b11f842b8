/*
 * Converts the top-level data of CreateChannelMessageMutation, which holds the single optional
 * createChannelMessage result. Unlike the buffered adapters in this package, it wraps
 * ChannelMessageAdapter with a plain obj(), so the nested adapter reads the object in one pass.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CreateChannelMessageDataAdapter : Adapter<CreateChannelMessageMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChannelMessageMutation.Data {
    var createChannelMessage: CreateChannelMessageMutation.CreateChannelMessage? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around ChannelMessageAdapter. nullable()
        // turns a JSON null into Kotlin null.
        0 -> createChannelMessage =
            ChannelMessageAdapter.obj().nullable().fromJson(reader,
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
    value: CreateChannelMessageMutation.Data,
  ) {
    writer.name("createChannelMessage")
    // A null result is still written under its key as JSON null, so a round trip keeps the key
    // present.
    ChannelMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createChannelMessage)
  }
}
