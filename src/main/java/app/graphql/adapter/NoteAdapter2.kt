/*
 * Converts the note returned by CreateLoanAppNoteMutation between JSON and Kotlin. The note text
 * is an optional string. "updated_at" is a required date-time custom scalar whose adapter is
 * looked up in customScalarAdapters by Iso8601DateTimeTypes.dateTimeType, so the same registered
 * adapter parses and formats the Date.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

internal object NoteAdapter2 : Adapter<CreateLoanAppNoteMutation.UserLoanAppNote> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation.UserLoanAppNote {
        var note: String? = null
        var updatedAt: Date? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is "updated_at"; the JSON name uses an underscore, while the Kotlin
                // property is updatedAt.
                1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without "updated_at" in the response, updatedAt stays null and !! throws
        // NullPointerException; a missing note only leaves note null.
        return CreateLoanAppNoteMutation.UserLoanAppNote(
                note = note,
                updatedAt = updatedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanAppNoteMutation.UserLoanAppNote) {
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("updated_at")
        // The date adapter is fetched from customScalarAdapters again on each call, not cached in
        // this object.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    }

    private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")
}
