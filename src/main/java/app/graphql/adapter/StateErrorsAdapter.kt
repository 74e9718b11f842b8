/*
 * Reads and writes the state and errors of an AUS request from AusStateForRequestQuery. state is
 * an AusRequestState converted by NameScalarAdapter, and errors is a list of strings.
 */
package app.graphql.adapter

import app.adapter.NameScalarAdapter
import app.graphql.AusStateForRequestQuery.AusStateForRequestAusRequestQuery
import app.hermes.AusRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object StateErrorsAdapter: Adapter<AusStateForRequestAusRequestQuery> {
  private val RESPONSE_KEYS: List<String> = listOf("state", "errors")

  /**
   * Both fields are optional: a key that is missing or null leaves its value null, and the object
   * is returned as soon as selectName stops matching.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusStateForRequestAusRequestQuery {
    var state: AusRequestState? = null
    var errors: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> state =
            NameScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The list itself may be null, but its elements are read with the plain StringAdapter,
        // which is not wrapped in nullable().
        1 -> errors =
            StringAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return AusStateForRequestAusRequestQuery(state, errors)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusStateForRequestAusRequestQuery,
  ) {
    writer.name("state")
    NameScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
    writer.name("errors")
    StringAdapter.list().nullable().toJson(writer,
        customScalarAdapters, value.errors)
  }
}
