/*
 * Maps a loan application note: a nullable text plus a required update time. The time is converted
 * by whatever custom scalar adapter is registered for Iso8601DateTimeTypes.dateTimeType.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NoteAdapter : Adapter<GetLoanAppDataQuery.UserLoanAppNote> {
  private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoanAppDataQuery.UserLoanAppNote {
    var note: String? = null
    var updatedAt: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters rather than fixed here. The time
        // format therefore depends on the registration the caller supplies, and toJson uses the
        // same lookup.
        1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // updatedAt!! throws a NullPointerException when "updated_at" is missing, whereas a missing
    // "note" just yields null.
    return GetLoanAppDataQuery.UserLoanAppNote(
      note = note,
      updatedAt = updatedAt!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetLoanAppDataQuery.UserLoanAppNote) {
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)

    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer,
        customScalarAdapters, value.updatedAt)
  }
}
