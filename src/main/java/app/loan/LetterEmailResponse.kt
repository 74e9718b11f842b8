/*
 * Holds an email subject and body, and its companion pairs a response parser with a request
 * converter built from the map serializer.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser

data class LetterEmailResponse(
    val subject: String,
    val body: String,
) {

    companion object {
        private val parser = LetterEmailResponseParser

        val responseConverter = responseParser(parser)

        val requestConverter = jsonMapRequestConverter(LetterEmailResponseSerializer)
    }
}
