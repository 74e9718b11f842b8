/*
 * Writes the only variable of ServicerActivationCodeQuery, uniqueKey, as a name/value pair when it
 * is set. Reading is not supported.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object UniqueKeyInputAdapter : Adapter<ServicerActivationCodeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServicerActivationCodeQuery {
    // Always throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerActivationCodeQuery,
  ) {
    // With uniqueKey Absent this writes nothing at all. Present("abc") gives "uniqueKey": "abc",
    // and Present(null) gives a JSON null.
    if (value.uniqueKey is Optional.Present) {
      writer.name("uniqueKey")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.uniqueKey)
    }
  }
}
