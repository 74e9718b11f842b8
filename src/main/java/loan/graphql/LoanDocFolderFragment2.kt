package loan.graphql

/**
 * A loan doc folder task as the loan-details rows read it (LoanDocFolderAdapter2); onLoanDocFolder
 * (FolderAdapter) is null for tasks of other types.
 */
data class LoanDocFolderFragment2(
  val typename: String,
  val onLoanDocFolder: OnLoanDocFolder?
) {
  data class OnLoanDocFolder(
    val folderGuid: String,
    val folderName: String?,
    val folderStatus: String?,
    val statusMessage: String?,
    val owningLoanGuid: String?,
    val owningUserLoanAppGuid: String?,
    val owningAppUserGuid: String?
  )
}

typealias OnLoanDocFolder = LoanDocFolderFragment2.OnLoanDocFolder
