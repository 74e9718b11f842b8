/*
 * Serializes the two optional variables of TalreDorCompletedTasksQuery, loanGuid and loanAppGuid,
 * as JSON fields and never deserializes them.
 */
package app.graphql.adapter

import app.graphql.TalreDorCompletedTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanGuidInputAdapter7 : Adapter<TalreDorCompletedTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorCompletedTasksQuery {
    // Reading this type from JSON is rejected with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorCompletedTasksQuery
  ) {
    // Each key is written only when its value is an Optional.Present, so both keys, one of them, or neither
    // may appear.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // present() writes the value held inside the Optional. A Present(null) still emits the key
      // with a JSON null, while Absent emits nothing; for example, Present("x") with an Absent
      // loanAppGuid writes only loanGuid.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
