/*
 * Sealed set of row kinds for a form list: document, custom-form and disclosure requests, a
 * divider with a label, and a footer whose label is optional.
 */
package app.loan

import app.customform.CustomFormRequest

sealed class FormItem {
  data class DocRequest(val loanDocFolder: LoanDocFolder) : FormItem()
  data class FormRequest(val customFormRequest: CustomFormRequest) : FormItem()
  data class DisclosureRequest(val assignment: Assignment) : FormItem()
  data class RequestDivider(var label: String) : FormItem()
  data class Footer(val label: String? = null) : FormItem()
}
