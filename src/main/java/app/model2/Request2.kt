/*
 * Sealed set of request kinds whose identifiers are all nullable and default to null, so each can
 * be built empty.
 */
package app.model2

sealed class Request2 {

    data class CustomFormRequest(val customFormRequestGuid: String? = null, val loanGuid: String? = null): Request2()
    data class DisclosureRequest(val loanGuid: String? = null, val packageGuid: String? = null, val assignmentGuid: String? = null): Request2()
    data class SACRequest(val sacCode: String? = null): Request2()
}
