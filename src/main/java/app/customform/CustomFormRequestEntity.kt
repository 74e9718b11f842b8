/*
 * Wraps a form request, taking its keys from it, with the owner guid as contactGuid.
 */
package app.customform

data class CustomFormRequestEntity(
    val customFormRequest: CustomFormRequest,
    val guid: String = customFormRequest.guid,
    val loanGuid: String? = customFormRequest.loanGuid,
    val contactGuid: String? = customFormRequest.ownerGuid,
)
