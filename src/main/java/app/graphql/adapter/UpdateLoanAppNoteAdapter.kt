/*
 * Converts the data of UpdateLoanAppNoteMutation, a single update_user_loan_app_note field, to and
 * from JSON, passing the nested object to UserLoanAppNoteDataAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateLoanAppNoteAdapter : Adapter<UpdateLoanAppNoteMutation.UpdateLoanAppNoteData> {
    private val RESPONSE_NAMES: List<String> = listOf("update_user_loan_app_note")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.UpdateLoanAppNoteData {
        var updateUserLoanAppNote: UpdateLoanAppNoteMutation.UpdateUserLoanAppNote? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around UserLoanAppNoteDataAdapter, and
                // nullable() turns a JSON null into a null result without calling it.
                0 -> updateUserLoanAppNote =
                    UserLoanAppNoteDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response lacking the key still builds the data object, with a null
        // updateUserLoanAppNote.
        return UpdateLoanAppNoteMutation.UpdateLoanAppNoteData(updateUserLoanAppNote = updateUserLoanAppNote)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation.UpdateLoanAppNoteData) {
        writer.name("update_user_loan_app_note")
        // A null value is written as an explicit JSON null under the key, not left out.
        UserLoanAppNoteDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserLoanAppNote)
    }
}
