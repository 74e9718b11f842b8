package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

object NoteAdapter : b_2<GetLoanAppDataQuery.UserLoanAppNote> {
  private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetLoanAppDataQuery.UserLoanAppNote {
    var note: String? = null
    var updatedAt: Date? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> note = d_2.i.a(reader, customScalarAdapters)
        // Index 1 is updated_at. Both directions look up the Date adapter by
        // Iso8601DateTimeTypes.dateTimeType.
        1 -> updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // updated_at is required and throws NullPointerException if absent. note may stay null.
    return GetLoanAppDataQuery.UserLoanAppNote(
      note = note,
      updatedAt = updatedAt!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      GetLoanAppDataQuery.UserLoanAppNote) {
    writer.o1("note")
    d_2.i.b(writer, customScalarAdapters, value.note)

    writer.o1("updated_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).b(writer,
        customScalarAdapters, value.updatedAt)
  }
}
