/*
 * Writes a LetterEmailResponse as a map under the keys its parser reads.
 */
package app.loan

object LetterEmailResponseSerializer : (LetterEmailResponse) -> Map<String, Any> {
    override fun invoke(response: LetterEmailResponse) = mapOf("subject" to response.subject, "body" to response.body)
}
