/*
 * Writes the chatUserGuids variable of GetChannelByChatUserGuidsQuery as a single JSON array of
 * strings, and parsing is not supported.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * <p> Receives a GetChannelByChatUserGuidsQuery and writes it into a Json document. </p>
 *
 */
object ChatUserGuidsAdapter : Adapter<GetChannelByChatUserGuidsQuery> {
  /**
   * Always throws IllegalStateException, so only toJson is usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelByChatUserGuidsQuery
  ) {
    writer.name("chatUserGuids")
    // list() writes a JSON array with one string per element in list order, and an empty list
    // gives [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.chatUserGuids)
  }
}
