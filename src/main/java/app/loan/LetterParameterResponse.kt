/*
 * Holds a letter's doc, body, subject, cc list and nullable loanDocGuid, and the companion wires
 * its parser and serializer into the response and request converters.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser

data class LetterParameterResponse(
    val doc: String,
    val body: String,
    val subject: String,
    val ccList: List<String>,
    val loanDocGuid: String?
) {

    companion object {
        private val parser = LetterParameterResponseParser

        val responseConverter = responseParser(parser)

        val requestConverter = jsonMapRequestConverter(LetterParameterResponseSerializer)
    }
}
