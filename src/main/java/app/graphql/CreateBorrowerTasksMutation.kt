/*
 * Describes the createBorrowerTasks GraphQL mutation for an Apollo client: it carries the
 * variables, the query text and its identifiers, and the types the response is read into. A caller
 * builds an instance with a loan GUID, a required list of tasks and optional IDs.
 * serializeVariables hands the instance to TaskInputAdapter3 to write those variables, and
 * adapter() supplies CreateLoanDocFoldersAdapter to read the reply into Data.
 */
package app.graphql

import app.graphql.adapter.CreateLoanDocFoldersAdapter
import app.graphql.adapter.TaskInputAdapter3
import app.hermes.CreateLoanDocType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.LoanDocFolderFragment

/**
 * Optional separates a variable that is left out from one sent as null. tasks is a plain list
 * because the document declares it as [CreateLoanDocType!]!, so it must always be sent.
 */
data class CreateBorrowerTasksMutation(val loanGuid: Optional<String?>,val tasks: List<CreateLoanDocType>,val appUserGuid: Optional<String?>,val loanAppGuid: Optional<String?>,val borrowerID: Optional<String?>) : Mutation<CreateBorrowerTasksMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      TaskInputAdapter3.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateLoanDocFoldersAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  data class Data(
    val createLoanDocFolders: CreateLoanDocFolders?,
  ) : Mutation.Data

  data class CreateLoanDocFolders(
    val loanDocFolders: List<LoanDocFolder>?,
  )

  data class LoanDocFolder(
    val typename: String,
    val loanDocFolderFragment: loan.graphql.LoanDocFolderFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "8daea478d5126fd13a2fc3b07f1150f54c7f0873e8faf67a7e6617b5e6ee6bc7"

    const val OPERATION_NAME: String = "createBorrowerTasks"

    /**
     * The fragment definitions follow the operation because GraphQL needs every spread fragment in
     * the same document, and LoanDocFolderFragment itself spreads LoanDocFragment. The ${'$'}
     * escape yields a literal dollar sign, so Kotlin does not read $loanGuid as a template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation createBorrowerTasks(${'$'}loanGuid: ID, ${'$'}tasks: [CreateLoanDocType!]!, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerID: ID) { create_loan_doc_folders(loan_guid: ${'$'}loanGuid, tasks: ${'$'}tasks, app_user_guid: ${'$'}appUserGuid, loan_app_guid: ${'$'}loanAppGuid, borrower_id: ${'$'}borrowerID) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }
}
