/*
 * Maps the note returned by UpdateLoanAppNoteMutation, which is a nullable text and a required
 * updated_at timestamp held as java.util.Date. In both directions, the timestamp goes through
 * whatever adapter customScalarAdapters has registered for Iso8601DateTimeTypes.dateTimeType.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NoteAdapter3 : Adapter<UpdateLoanAppNoteMutation.UserLoanAppNote> {
    private val RESPONSE_FIELDS = listOf("note", "updated_at")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.UserLoanAppNote {
        var note: String? = null
        var updatedAt: Date? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up from customScalarAdapters on every call, so how
                // the timestamp is parsed depends on the adapter registered there for that type.
                1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // note may be null or absent, but a missing updated_at makes !! throw
        // NullPointerException.
        return UpdateLoanAppNoteMutation.UserLoanAppNote(note, updatedAt!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation.UserLoanAppNote) {
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("updated_at")
        // Uses the same lookup as fromJson, so writing and reading share one timestamp format.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
