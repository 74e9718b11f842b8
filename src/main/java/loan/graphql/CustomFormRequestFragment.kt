package loan.graphql

import java.util.Date

/**
 * A custom form request task as the loan-details rows read it; customFormRequest is the CustomFormRequest
 * part (FormRequestAdapter), null for tasks of other types.
 */
data class CustomFormRequestFragment(
  val typename: String,
  val customFormRequest: OnCustomFormRequest?
) {
  data class OnCustomFormRequest(
    val guid: String,
    val name: String,
    val isAccepted: Boolean?,
    val isCompleted: Boolean,
    val completedAt: Date?,
    val completedLoanDoc: FormRequestCompletedLoanDoc?
  )

  /** completed_loan_doc { id } (IdAdapter) */
  data class FormRequestCompletedLoanDoc(
    val id: String
  )
}

typealias FormRequestCompletedLoanDoc = CustomFormRequestFragment.FormRequestCompletedLoanDoc
