/*
 * Serializes the arguments of SubmitComplianceQuestionsMutation as GraphQL variables. toJson
 * writes field names and values straight into an object the caller has already opened. fromJson
 * refuses to read, because this shape is only ever sent.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object AnswersInputAdapter : Adapter<SubmitComplianceQuestionsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitComplianceQuestionsMutation {
    // Reading is never supported for this type, so any attempt fails at once with
    // IllegalStateException rather than returning a partial value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SubmitComplianceQuestionsMutation) {
    // answers and loanGuid are always written. businessChannel is written only when it is a
    // Optional.Present; otherwise the key is omitted.
    writer.name("answers")
    StringAdapter.toJson(writer, customScalarAdapters, value.answers)
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      // present() unwraps the Optional.Present, so Present(null) writes JSON null and Present(3)
      // writes 3.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
