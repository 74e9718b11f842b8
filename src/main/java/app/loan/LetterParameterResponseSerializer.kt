/*
 * Writes a LetterParameterResponse as a map whose keys mirror the parser's, with ccList under cc,
 * and values are Any? because loanDocGuid can be null.
 */
package app.loan

object LetterParameterResponseSerializer : (LetterParameterResponse) -> Map<String, Any?> {
    override fun invoke(response: LetterParameterResponse): Map<String, Any?> = mapOf(
        "doc" to response.doc,
        "subject" to response.subject,
        "body" to response.body,
        "cc" to response.ccList,
        "loan_doc_guid" to response.loanDocGuid
    )
}
