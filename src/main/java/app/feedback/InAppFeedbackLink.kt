/*
 * Holds one in-app feedback link and converts a GraphQL query result into it, putting an empty
 * string or false in place of each missing field.
 */
package app.feedback

import app.graphql.InAppFeedbackLinksQuery

data class InAppFeedbackLink(
    var linkText: String,
    var linkURL: String,
    var pageTitle: String,
    var enabled: Boolean,
    var showNewPill: Boolean
) {
    companion object {
        /**
         * A null result yields a link with all texts empty and both flags false.
         */
        val mapper: (InAppFeedbackLinksQuery.InAppFeedbackLink?) -> InAppFeedbackLink = { result ->
            InAppFeedbackLink(
                result?.linkText ?: "",
                result?.linkUrl ?: "",
                result?.pageTitle ?: "",
                result?.enabled ?: false,
                result?.showNewPill ?: false
            )
        }
    }
}
