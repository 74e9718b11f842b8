/*
 * Wraps one LoanDetailsContext: four nullable guid strings and a non-null canUploadDocs flag.
 */
package loan.graphql

data class LoanDetailsContextFragment(
  val loanDetailsContext: LoanDetailsContext,
) {
  data class LoanDetailsContext(
    val appUserGuid: String?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val loanDocFolderGuid: String?,
    val canUploadDocs: Boolean,
  )
}
