package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import java.util.Date

object NoteAdapter3 : b_2<UpdateLoanAppNoteMutation.UserLoanAppNote> {
    private val RESPONSE_FIELDS = listOf("note", "updated_at")
    override fun a(reader: f_2, customScalarAdapters: p_2): UpdateLoanAppNoteMutation.UserLoanAppNote {
        var note: String? = null
        var updatedAt: Date? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> note = d_2.i.a(reader, customScalarAdapters)
                // The date adapter is looked up by Iso8601DateTimeTypes.dateTimeType. The write
                // below uses the same key, so both directions share one date format.
                1 -> updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // note may stay null, but updated_at is required and its absence throws
        // NullPointerException.
        return UpdateLoanAppNoteMutation.UserLoanAppNote(note, updatedAt!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateLoanAppNoteMutation.UserLoanAppNote) {
        writer.o1("note")
        d_2.i.b(writer, customScalarAdapters, value.note)
        writer.o1("updated_at")
        customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).b(writer, customScalarAdapters, value.updatedAt)
    }
}
