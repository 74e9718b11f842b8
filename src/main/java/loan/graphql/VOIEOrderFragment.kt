/*
 * Holds one VOIE order as an immutable data class, with java.util.Date for times; its optional
 * parts (loanDocGuid, the report and two timestamps) are nullable.
 */
package loan.graphql

import java.util.Date

data class VOIEOrderFragment(
  val guid: String,
  val loanDocGuid: String?,
  val isRefreshing: Boolean,
  val orderType: String,
  val report: Report?,
  val reportApproved: Boolean,
  val reportReady: Boolean,
  val reportReadyAt: Date?,
  val reportRefreshedAt: Date?,
  val updatedAt: Date,
) {
  /**
   * Report keeps the __typename alongside its VOIEReportFragment data.
   */
  data class Report(
    val __typename: String,
    val vOIEReportFragment: VOIEReportFragment,
  )
}
