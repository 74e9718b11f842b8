/*
 * Holds a typename plus an optional onCustomFormRequest part. In that part only the guid, name and
 * completed flag are required, while acceptance, completion time and completed document may be
 * null.
 */
package loan.graphql

import java.util.Date

data class LoanDetailsCustomFormRequestFragment(
  val __typename: String,
  val onCustomFormRequest: OnCustomFormRequest?
) {
  data class OnCustomFormRequest(
    val formRequestGuid: String,
    val formRequestName: String,
    val formRequestIsAccepted: Boolean?,
    val formRequestIsCompleted: Boolean,
    val formRequestCompletedAt: Date?,
    val formRequestCompletedLoanDoc: FormRequestCompletedLoanDoc?
  )

  data class FormRequestCompletedLoanDoc(
    val id: String
  )
}
