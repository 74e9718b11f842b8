/*
 * Writes the three string variables of CreateChatChannelMessageMutation (channelGuid, messageGuid
 * and message) as JSON pairs, and refuses to read.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Receives a CreateChatChannelMessageMutation and writes it into a Json document. </p>
 *
 */
object MessageInputAdapter4 : Adapter<CreateChatChannelMessageMutation> {
  /**
   * Always throws IllegalStateException, so only toJson applies.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMessageMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateChatChannelMessageMutation
  ) {
    // All three pairs are written unconditionally, in this order, into an object the caller has
    // already opened. For example, channelGuid "c1" gives "channelGuid":"c1" first.
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    writer.name("messageGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageGuid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
