/*
 * Defines a GraphQL mutation that adds a note to the loan application named by guid and reads back
 * the stored note text and its update time. Apollo writes guid and note through
 * CreateLoanAppNoteMutationSerializer, sends the mutation text, and decodes the reply through
 * LoanAppNoteAdapter into the nested Data, CreateUserLoanAppNote and UserLoanAppNote classes. Both
 * constructor values map to non-null variables (ID! and String!) in the document.
 */
package app.graphql

import app.graphql.adapter.CreateLoanAppNoteMutationSerializer
import app.graphql.adapter.LoanAppNoteAdapter
import java.io.IOException
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateLoanAppNoteMutation(val guid: String, val note: String) : Mutation<CreateLoanAppNoteMutation.Data> {
    override fun id(): String = "c9ca4e84f57d3b2e755ca6d9e04ce9985348694ba3826ef58bceae4f5e0cb450"

    override fun name(): String = "createLoanAppNote"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = getDocument()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = CreateLoanAppNoteMutationSerializer.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = LoanAppNoteAdapter.obj()

    companion object MutationDocument {
        fun getDocument(): String = "mutation createLoanAppNote(${'$'}guid: ID!, ${'$'}note: String!) { create_user_loan_app_note(user_loan_app_guid: ${'$'}guid, note: ${'$'}note) { user_loan_app_note { note updated_at } } }"
    }

    data class Data(
      val createUserLoanAppNote: CreateUserLoanAppNote?,
    ) : Mutation.Data

    data class CreateUserLoanAppNote(
      val userLoanAppNote: UserLoanAppNote?,
    )

    /**
     * updatedAt is non-null while note and both wrapper levels above it may be null, so any reply
     * that holds a note object has to yield a Date for updated_at.
     */
    data class UserLoanAppNote(
      val note: String?,
      val updatedAt: java.util.Date,
    )
}
