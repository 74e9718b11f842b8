package app.loan

import app.customform.CustomFormRequest

/**
 * One row of a loan's request list (RequestsAdapter): a requested document folder, a custom form
 * request, a disclosure assignment, a labelled divider between the groups, or the closing "add a
 * request" row.
 */
sealed class AbstractRequest {
    data class DocRequest(val loanDocFolder: LoanDocFolder) : AbstractRequest()
    data class FormRequest(val customFormRequest: CustomFormRequest) : AbstractRequest()
    data class DisclosureRequest(val assignment: Assignment) : AbstractRequest()
    data class RequestDivider(val label: String) : AbstractRequest()
    data object Footer : AbstractRequest()
}
