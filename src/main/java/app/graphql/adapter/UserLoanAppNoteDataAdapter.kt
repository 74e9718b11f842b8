/*
 * Converts a mutation result with one nullable nested note between JSON and its model, passing the
 * nested object to NoteAdapter3 in both directions.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppNoteDataAdapter : Adapter<UpdateLoanAppNoteMutation.UpdateUserLoanAppNote> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.UpdateUserLoanAppNote {
    var userLoanAppNote: UpdateLoanAppNoteMutation.UserLoanAppNote? = null
    // The loop stops on the first selectName result that is not 0; an absent or null
    // user_loan_app_note gives a result with a null note rather than an error.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userLoanAppNote = NoteAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanAppNoteMutation.UpdateUserLoanAppNote(
      userLoanAppNote = userLoanAppNote
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateLoanAppNoteMutation.UpdateUserLoanAppNote) {
    writer.name("user_loan_app_note")
    // A null note is written as user_loan_app_note: null; the key is never omitted.
    NoteAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanAppNote)
  }
}
