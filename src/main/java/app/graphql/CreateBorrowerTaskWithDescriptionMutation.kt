/*
 * Defines a GraphQL mutation that creates a loan document folder as a borrower task and reads back
 * the new folder's guid. Its inputs are a required task name plus optional loan, app user, loan
 * app, borrower and description values. Apollo writes the six constructor values through
 * TaskInputAdapter2, sends Document, and decodes the reply through the adapter from adapter(). The
 * reply is read into Data, then CreateLoanDocFolder, then LoanDocFolder, and every level is
 * nullable except the final guid. equals and hashCode cover all six inputs, so identical requests
 * compare equal.
 */
package app.graphql

import app.graphql.adapter.CreateLoanDocFolderAdapter
import app.graphql.adapter.TaskInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * taskName is the only plain String because it matches the non-null String! variable in Document,
 * while each Optional field maps to a nullable variable.
 */
class CreateBorrowerTaskWithDescriptionMutation(
  val loanGuid: Optional<String>,
  val taskName: String,
  val appUserGuid: Optional<String>,
  val loanAppGuid: Optional<String>,
  val borrowerId: Optional<String>,
  val taskDescription: Optional<String>
) : Mutation<CreateBorrowerTaskWithDescriptionMutation.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TaskInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The adapter for the response's top level comes from CreateLoanDocFolderAdapter wrapped with
   * obj(), and it yields Data.
   */
  override fun adapter(): Adapter<Data> = CreateLoanDocFolderAdapter.obj()

  override fun document(): String =
      Document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateBorrowerTaskWithDescriptionMutation) return false
    if (loanGuid != other.loanGuid) return false
    if (taskName != other.taskName) return false
    if (appUserGuid != other.appUserGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (borrowerId != other.borrowerId) return false
    if (taskDescription != other.taskDescription) return false

    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash in declaration order. For example,
    // with field hashes 1, 2, 0, 0, 0, 0 the steps give 1, then 1*31+2=33, then 33 multiplied by
    // 31 four more times, which is 30476193.
    var result = loanGuid.hashCode()
    result = result * 31 + taskName.hashCode()
    result = result * 31 + appUserGuid.hashCode()
    result = result * 31 + loanAppGuid.hashCode()
    result = result * 31 + borrowerId.hashCode()
    result = result * 31 + taskDescription.hashCode()
    return result
  }

  override fun id(): String = "a517036656f46ae317b699a6e1ddcdef442d8cb04c2f65c2ad8c81d6e1bc264a"

  override fun name(): String = "createBorrowerTaskWithDescription"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  /**
   * The label borrowerID matches the variable spelling in Document, although the property is named
   * borrowerId.
   */
  override fun toString(): String =
      "CreateBorrowerTaskWithDescriptionMutation(loanGuid=$loanGuid, taskName=$taskName, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerId, taskDescription=$taskDescription)"

  data class Data(
    val createLoanDocFolder: CreateLoanDocFolder?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createLoanDocFolder != other.createLoanDocFolder) return false

      return true
    }

    /**
     * A null createLoanDocFolder hashes to 0, matching equals when the server returns no folder.
     */
    override fun hashCode(): Int = createLoanDocFolder?.hashCode() ?: 0

    override fun toString(): String = "Data(create_loan_doc_folder=$createLoanDocFolder)"
  }

  data class CreateLoanDocFolder(
    val loanDocFolder: LoanDocFolder?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateLoanDocFolder) return false
      if (loanDocFolder != other.loanDocFolder) return false

      return true
    }

    /**
     * A null loanDocFolder also hashes to 0, so an empty folder wrapper and an empty Data share
     * that hash.
     */
    override fun hashCode(): Int = loanDocFolder?.hashCode() ?: 0

    override fun toString(): String = "Create_loan_doc_folder(loan_doc_folder=$loanDocFolder)"
  }

  data class LoanDocFolder(
    val guid: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDocFolder) return false
      if (guid != other.guid) return false

      return true
    }

    override fun hashCode(): Int = guid.hashCode()

    override fun toString(): String = "Loan_doc_folder(guid=$guid)"
  }

  companion object {
    /**
     * Document fixes send_email and send_notification to true, so this mutation always requests
     * both, and no constructor value can turn them off.
     */
    val Document: String
      get() = "mutation createBorrowerTaskWithDescription(\$loanGuid: ID, \$taskName: String!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID, \$taskDescription: String) { create_loan_doc_folder(loan_guid: \$loanGuid, task_name: \$taskName, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID, task_description: \$taskDescription, send_email: true, send_notification: true) { loan_doc_folder { guid } } }"
  }
}
