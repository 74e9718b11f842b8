/*
 * Serializes the variables of CreateChatChannelMutation as JSON, covering the guid list and the
 * confirmed flag. It only writes; any attempt to read these variables back fails with an
 * exception.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object ChatUsersInputAdapter : Adapter<CreateChatChannelMutation> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateChatChannelMutation {
    // These variables are only ever sent, so parsing them is refused outright rather than
    // returning a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateChatChannelMutation
  ) {
    writer.name("chatUserGuids")
    // Each guid becomes a string element of a JSON array, and StringAdapter gives no way to write
    // a null element.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.chatUserGuids)
    writer.name("confirmed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
  }
}
