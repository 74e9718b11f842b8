/*
 * An immutable holder that pairs a __typename with an optional OnLoanDocFolder, in which
 * folderGuid is the only required field.
 */
package loan.graphql

data class LoanDetailsLoanDocFolderFragment(
  val __typename: String,
  val onLoanDocFolder: OnLoanDocFolder?
) {
  data class OnLoanDocFolder(
    val folderGuid: String,
    val folderName: String?,
    val folderStatus: String?,
    val status_message: String?,
    val owning_loan_guid: String?,
    val owning_user_loan_app_guid: String?,
    val owning_app_user_guid: String?
  )
}
