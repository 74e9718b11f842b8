/*
 * Defines an Apollo GraphQL mutation that asks the server to create a loan document folder for a
 * named task and returns that folder's details. serializeVariables() writes the constructor values
 * as variables. document() supplies the query with its fragment definitions appended. adapter()
 * parses the reply into CreateBorrowerTaskData, which holds CreateLoanDocFolder, which holds
 * LoanDocFolder. Only taskName is required; every other input is wrapped in Optional.
 */
package app.graphql

import app.graphql.adapter.CreateLoanDocFolderAdapter2
import app.graphql.adapter.TaskInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDocFolderFragment

/**
 * Optional lets each input be absent, explicitly null or set. These inputs match the nullable ID,
 * String and Boolean variables in the query, while taskName maps to the non-null String!.
 */
data class CreateBorrowerTaskMutation(
  val loanGuid: Optional<String?>,
  val taskName: String,
  val appUserGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerID: Optional<String?>,
  val eventMessage: Optional<String?>,
  val sendEmail: Optional<Boolean?>,
  val sendNotification: Optional<Boolean?>,
) : Mutation<CreateBorrowerTaskMutation.CreateBorrowerTaskData> {

  override fun id(): String = "71f2c68f0273bc9d30c805b292e4b6ac477ab26ccf515a08281a445c748c65f8"

  override fun name(): String = "createBorrowerTask"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun document(): String = query

  override fun adapter(): Adapter<CreateBorrowerTaskData> = CreateLoanDocFolderAdapter2.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = TaskInputAdapter.toJson(writer, 
      customScalarAdapters, this)

  override fun toString(): String = "CreateBorrowerTaskMutation(loanGuid=$loanGuid, taskName=$taskName, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerID, eventMessage=$eventMessage, sendEmail=$sendEmail, sendNotification=$sendNotification)"

  companion object {
    /**
     * Variables are camelCase but the field arguments are snake_case; for example, $borrowerID
     * feeds borrower_id. Both fragment texts must be present because LoanDocFolderFragment spreads
     * LoanDocFragment for each loan_docs entry.
     */
    val query: String
       = "mutation createBorrowerTask(\$loanGuid: ID, \$taskName: String!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID, \$eventMessage: String, \$sendEmail: Boolean, \$sendNotification: Boolean) { create_loan_doc_folder(loan_guid: \$loanGuid, task_name: \$taskName, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID, event_message: \$eventMessage, send_email: \$sendEmail, send_notification: \$sendNotification) { loan_doc_folder { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }

  data class CreateBorrowerTaskData(
    val createLoanDocFolder: CreateLoanDocFolder?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(create_loan_doc_folder=$createLoanDocFolder)"
  }

  data class CreateLoanDocFolder(
    val loanDocFolder: LoanDocFolder?,
  ) {
    override fun toString(): String = "Create_loan_doc_folder(loan_doc_folder=$loanDocFolder)"
  }

  /**
   * __typename is requested beside the fragment spread, so typename keeps the concrete type name
   * while loanDocFolderFragment holds the fragment's fields.
   */
  data class LoanDocFolder(
    val typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment,
  ) {
    override fun toString(): String =
        "Loan_doc_folder(__typename=${typename}, loanDocFolderFragment=$loanDocFolderFragment)"
  }
}
