/*
 * Maps the data of CreateChannelMutation, a single nullable createChannel object, to and from
 * JSON. The payload's fields are read and written by ChannelErrorsAdapter2. obj() adds the
 * surrounding braces and nullable() turns JSON null into a Kotlin null and back, so this adapter
 * only deals with the one key.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CreateChannelAdapter2 : Adapter<CreateChannelMutation.CreateChannelData> {
  private val FIELD_NAMES: List<String> = listOf("createChannel")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.CreateChannelData {
    var _createChannel: CreateChannelMutation.CreateChannelPayload? = null
    while (true) {
      // Reading stops as soon as selectName gives anything but index 0; if createChannel never
      // appears, the result carries null instead of failing.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _createChannel = ChannelErrorsAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateChannelMutation.CreateChannelData(
      createChannel = _createChannel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChannelMutation.CreateChannelData,
  ) {
    // The key is written even when createChannel is null, giving "createChannel": null in the
    // output.
    writer.name("createChannel")
    ChannelErrorsAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.createChannel)
  }
}
