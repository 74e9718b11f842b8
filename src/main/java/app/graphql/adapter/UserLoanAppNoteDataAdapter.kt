package app.graphql.adapter

import api.Adapter
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.UpdateLoanAppNoteMutation
import json.JsonReader
import json.JsonWriter

/**
 * Decodes the update-note payload, whose single note object may be null.
 */
object UserLoanAppNoteDataAdapter : Adapter<UpdateLoanAppNoteMutation.UpdateUserLoanAppNote> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.UpdateUserLoanAppNote {
    var userLoanAppNote: UpdateLoanAppNoteMutation.UserLoanAppNote? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null yields a null note; otherwise NoteAdapter3 reads the note object.
        0 -> userLoanAppNote = nullable(obj(NoteAdapter3)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If user_loan_app_note never appears, the result is built with a null note rather than
    // failing.
    return UpdateLoanAppNoteMutation.UpdateUserLoanAppNote(
      userLoanAppNote = userLoanAppNote
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateLoanAppNoteMutation.UpdateUserLoanAppNote) {
    writer.o1("user_loan_app_note")
    nullable(obj(NoteAdapter3)).toJson(writer, customScalarAdapters, value.userLoanAppNote)
  }
}
