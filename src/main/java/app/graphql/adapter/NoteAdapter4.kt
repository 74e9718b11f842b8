/*
 * Serializes the UpdateLoanAppNoteMutation variables as two required string entries, guid and
 * note; it cannot decode the type from JSON.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Input adapter for UpdateLoanAppNoteMutation - only toJson is meaningful; fromJson panics
object NoteAdapter4 : Adapter<UpdateLoanAppNoteMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation) {
        // Both values go through StringAdapter, so each is written as a non-null JSON string, guid
        // first and then note.
        writer.name("guid"); StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("note"); StringAdapter.toJson(writer, customScalarAdapters, value.note)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation {
        // Any read throws at once, so misuse shows up immediately.
        throw IllegalStateException("Input type used in output position")
    }
}
