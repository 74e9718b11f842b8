/*
 * Converts the result object of the loan-app-note mutation between JSON and CreateUserLoanAppNote,
 * covering only the user_loan_app_note field. NoteAdapter2 handles that field through obj() and
 * nullable(), so a missing or null note reads as null, and a null note writes as JSON null.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation.CreateUserLoanAppNote
import app.graphql.CreateLoanAppNoteMutation.UserLoanAppNote
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppNoteAdapter : Adapter<CreateUserLoanAppNote> {
  private val USER_LOAN_APP_NOTE_FIELDS = listOf("user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateUserLoanAppNote {
    var userLoanAppNote: UserLoanAppNote? = null

    // Only index 0 is known, so any other selectName result ends the loop and the object is built
    // from whatever was read.
    while (true) {
      when (reader.selectName(USER_LOAN_APP_NOTE_FIELDS)) {
        0 -> userLoanAppNote =
            NoteAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	return app.graphql.CreateLoanAppNoteMutation.CreateUserLoanAppNote(userLoanAppNote =
        userLoanAppNote)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateUserLoanAppNote
  ) {
    writer.name("user_loan_app_note")
    NoteAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanAppNote)
  }
}
