/*
 * Writes the guid and note variables of CreateLoanAppNoteMutation as two string fields, guid
 * first, and does not support reading them back.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateLoanAppNoteMutationSerializer : Adapter<CreateLoanAppNoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLoanAppNoteMutation {
    // Deserialization is not supported here; this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLoanAppNoteMutation
  ) {
    // Both values go through the non-null StringAdapter, so neither can be written as JSON null.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("note")
    StringAdapter.toJson(writer, customScalarAdapters, value.note)
  }
}
