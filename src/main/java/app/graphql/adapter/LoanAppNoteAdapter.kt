/*
 * Handles the data object of the create-loan-app-note mutation. Its single field
 * "create_user_loan_app_note" holds the created note as a nested object decoded by
 * UserLoanAppNoteAdapter. The JSON name is snake case while the model property is camel case, and
 * both directions map one to the other explicitly.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAppNoteAdapter : Adapter<CreateLoanAppNoteMutation.Data> {
    private val RESPONSE_NAMES = listOf("create_user_loan_app_note")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateLoanAppNoteMutation.Data {
        var _createUserLoanAppNote: CreateLoanAppNoteMutation.CreateUserLoanAppNote? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles the braces of the nested object, and nullable() turns a JSON null
                // into a null note instead of an error.
                0 ->
                    _createUserLoanAppNote =
                        UserLoanAppNoteAdapter
                            .obj()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateLoanAppNoteMutation.Data(
            createUserLoanAppNote = _createUserLoanAppNote,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateLoanAppNoteMutation.Data,
    ) {
        // Must match the entry in RESPONSE_NAMES exactly, or a written value would not read back
        // through fromJson.
        writer.name("create_user_loan_app_note")
        UserLoanAppNoteAdapter
            .obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.createUserLoanAppNote)
    }
}
