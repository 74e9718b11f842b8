/*
 * Builds LoanAppInfo values from three sources (a JSON object and two GraphQL result types) and
 * turns one back into a snake_case string-keyed map. The three factories are function values in
 * the companion, so they can be passed wherever a mapper function is expected. The JSON parser
 * fills missing integers with 0 and missing submitted with false. The two GraphQL mappers accept a
 * null source and keep its nulls, except for submitted and the id's guid.
 */
package app.loan

import app.drawing.JsonUtils
import app.drawing.parseDateOrNull
import app.drawing.formatServerDate as toISOFormat
import app.graphql.AppUsersQuery
import loan.graphql.LoanAppUserFragment
import java.util.Date
import org.json.JSONObject

// Lightweight loan app info parsed from API responses.
data class LoanAppInfo(
    val id: Loan,
    val loanId: String?,
    val submitted: Boolean,
    val submittedAt: Date?,
    val createdAt: Date?,
    val createdAtIndex: Int?,
    val totalPhases: Int?,
    val phasesComplete: Int?,
    val updatedAt: Date?
) {
    companion object {
        /**
         * submittedAt is read as text and then parsed, so unparseable text gives null, while
         * createdAt and updatedAt go through JsonUtils.getDate; missing integers become 0, not
         * null.
         */
        val JSON_PARSER: (JSONObject) -> LoanAppInfo = {
            LoanAppInfo(
                id = it.optLoanRefOrEmpty(LoanType.LOAN_APP, "id"),
                loanId = JsonUtils.getString(it, "loan_id"),
                submitted = JsonUtils.getBoolean(it, "submitted", false),
                submittedAt = JsonUtils.getString(it, "submitted_at").parseDateOrNull(),
                createdAt = JsonUtils.getDate(it, "created_at"),
                createdAtIndex = JsonUtils.getInt(it, "created_at_index", 0),
                totalPhases = JsonUtils.getInt(it, "total_phases", 0),
                phasesComplete = JsonUtils.getInt(it, "phases_complete", 0),
                updatedAt = JsonUtils.getDate(it, "updated_at")
            )
        }

        /**
         * A null source still yields an object: a LOAN_APP Loan with an empty guid, submitted
         * false, and every other field null.
         */
        val FROM_REMOTE: (LoanAppUserFragment.UserLoanApp?) -> LoanAppInfo = {
            LoanAppInfo(
                id = Loan(LoanType.LOAN_APP, it?.guid ?: ""),
                loanId = it?.loanId,
                submitted = it?.submitted ?: false,
                submittedAt = it?.submittedAt,
                createdAt = it?.createdAt,
                createdAtIndex = it?.createdAtIndex,
                totalPhases = it?.totalPhases,
                phasesComplete = it?.phasesComplete,
                updatedAt = it?.updatedAt
            )
        }

        /**
         * Same field-by-field mapping as FROM_REMOTE, but for the AppUsersQuery result type.
         */
        val FROM_LOAN: (AppUsersQuery.UserLoanApp?) -> LoanAppInfo = {
            LoanAppInfo(
                id = Loan(LoanType.LOAN_APP, it?.guid ?: ""),
                loanId = it?.loanId,
                submitted = it?.submitted ?: false,
                submittedAt = it?.submittedAt,
                createdAt = it?.createdAt,
                createdAtIndex = it?.createdAtIndex,
                totalPhases = it?.totalPhases,
                phasesComplete = it?.phasesComplete,
                updatedAt = it?.updatedAt
            )
        }
    }

    /**
     * Keys match those read by JSON_PARSER, and id is written as the Loan's guid only. Only
     * submittedAt is formatted to a server date string; createdAt and updatedAt go in as Date
     * values.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "id" to id.guid,
            "loan_id" to loanId,
            "submitted" to submitted,
            "submitted_at" to submittedAt?.toISOFormat(),
            "created_at" to createdAt,
            "created_at_index" to createdAtIndex,
            "updated_at" to updatedAt,
            "total_phases" to totalPhases,
            "phases_complete" to phasesComplete
        )
    }
}
