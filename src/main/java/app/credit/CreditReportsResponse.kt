/*
 * Parses a response whose JSON holds a "credit_reports" array into a list of credit reports, and
 * exposes this as one shared converter.
 */
package app.credit

import app.converter.responseParser
import app.drawing.getObjectList
import org.json.JSONObject

data class CreditReportsResponse(
    val creditReports: List<CreditReport> = emptyList()
) {
    companion object {
        fun getConverter() = CONVERTER

        private val FROM_JSON: (JSONObject) -> CreditReportsResponse = {
            CreditReportsResponse(
                it.getObjectList(JSON_CREDIT_REPORTS, CreditReport.jsonParser)
            )
        }

        /**
         * This must come after FROM_JSON, because companion vals are set up in the order they are
         * declared and FROM_JSON would still be null here otherwise.
         */
        private val CONVERTER = FROM_JSON.responseParser()

        private const val JSON_CREDIT_REPORTS = "credit_reports"
    }
}
