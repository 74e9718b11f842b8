/*
 * Describes the updateLoanAppNote mutation, which sets the note on the user loan app identified by
 * guid. NoteAdapter4 writes guid and note as variables. UpdateLoanAppNoteAdapter reads the reply
 * into three nested classes that mirror update_user_loan_app_note { user_loan_app_note { note
 * updated_at } }.
 */
package app.graphql

import app.graphql.adapter.NoteAdapter4
import app.graphql.adapter.UpdateLoanAppNoteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Both values are required, matching the ID! and String! variables in the document.
 */
public data class UpdateLoanAppNoteMutation(
  public val guid: String,
  public val note: String
) : Mutation<UpdateLoanAppNoteMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "updateLoanAppNote"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  public override fun id(): String = "1ebb9965480d9dd99430d8913531dd0db5b00ca7e386786feb7d3eaea2dea972"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    NoteAdapter4.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UpdateLoanAppNoteAdapter.obj()

  public data class Data(
    val updateUserLoanAppNote: UpdateUserLoanAppNote?,
  ) : Mutation.Data

  /**
   * These Kotlin names are camelCase forms of the snake_case fields in the document, and the
   * adapter maps between them because these classes carry no mapping of their own.
   */
  public data class UpdateUserLoanAppNote(
    val userLoanAppNote: UserLoanAppNote?,
  )

  /**
   * updatedAt is a non-null Date even though note may be null.
   */
  public data class UserLoanAppNote(
    val note: String?,
    val updatedAt: java.util.Date,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation updateLoanAppNote(${'$'}guid: ID!, ${'$'}note: String!) { update_user_loan_app_note(user_loan_app_guid: ${'$'}guid, note: ${'$'}note) { user_loan_app_note { note updated_at } } }"
  }
  typealias UpdateLoanAppNoteData = Data
}
