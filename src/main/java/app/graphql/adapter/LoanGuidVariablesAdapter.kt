/*
 * Writes the one required loanGuid variable of GetVoieLoanDetailsQuery through StringAdapter as a
 * name/value pair into an object the caller has already begun. fromJson always throws, so this
 * adapter can only write.
 */
package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidVariablesAdapter : Adapter<GetVoieLoanDetailsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVoieLoanDetailsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVoieLoanDetailsQuery
  ) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }
}
