/*
 * Writes the single optIn variable of EnableChatMutation as a JSON Boolean; reading through this
 * adapter always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OptInInputAdapter : Adapter<EnableChatMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnableChatMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnableChatMutation
  ) {
    // Written with the non-null BooleanAdapter, so the optIn key and a true or false value are
    // present in every request.
    writer.name("optIn")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.optIn)
  }
}
