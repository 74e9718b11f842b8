/*
 * Carries progress flags, phase counts and an optional loan reference, and maps them to and from
 * JSON with snake_case keys. The parser reads the same keys toSerializedMap writes, with
 * inProgress stored as "started". Each flag and count falls back to its constructor default when
 * absent. equals and hashCode cover all nine properties.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

class LoanAppStatus(
    val loanAppID: Loan? = null,
    val inProgress: Boolean = false,
    val hasLoan: Boolean = false,
    val allowChanges: Boolean = false,
    val rejected: Boolean = false,
    val useEmbedded: Boolean = false,
    val phasesComplete: Int = 0,
    val totalPhases: Int = 1,
    val submitted: Boolean = false
) {

    /**
     * Only the loan's guid is written, not its type, so on parsing back a non-null guid always
     * becomes a LOAN_APP reference, whatever type the original Loan had.
     */
    fun toSerializedMap() = mapOf(
        "loan_app_id" to loanAppID?.guid,
        "started" to inProgress,
        "has_loan" to hasLoan,
        "use_embedded" to useEmbedded,
        "allow_changes" to allowChanges,
        "rejected" to rejected,
        "phases_complete" to phasesComplete,
        "total_phases" to totalPhases,
        "submitted" to submitted
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppStatus) return false

        if (loanAppID != other.loanAppID) return false
        if (inProgress != other.inProgress) return false
        if (hasLoan != other.hasLoan) return false
        if (allowChanges != other.allowChanges) return false
        if (rejected != other.rejected) return false
        if (useEmbedded != other.useEmbedded) return false
        if (phasesComplete != other.phasesComplete) return false
        if (totalPhases != other.totalPhases) return false
        if (submitted != other.submitted) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same fields that equals compares, with booleans
        // counted as 1 or 0 and a null loanAppID as 0; two statuses differing only in submitted
        // therefore hash exactly 1 apart.
        var result = loanAppID?.hashCode() ?: 0
        result = 31 * result + (if (inProgress) 1 else 0)
        result = 31 * result + (if (hasLoan) 1 else 0)
        result = 31 * result + (if (allowChanges) 1 else 0)
        result = 31 * result + (if (rejected) 1 else 0)
        result = 31 * result + (if (useEmbedded) 1 else 0)
        result = 31 * result + phasesComplete.hashCode()
        result = 31 * result + totalPhases.hashCode()
        result = 31 * result + (if (submitted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoanAppStatus(loanAppID=$loanAppID, inProgress=$inProgress, hasLoan=$hasLoan, allowChanges=$allowChanges, rejected=$rejected, useEmbedded=$useEmbedded, phasesComplete=$phasesComplete, totalPhases=$totalPhases, submitted=$submitted)"
    }

    companion object {
        /**
         * total_phases falls back to 1, so a reply without phase data reads as 0 of 1 phases
         * complete.
         */
        private val parser = { o: JSONObject ->
            LoanAppStatus(
                loanAppID = JsonUtils.getStringOrNull(o, "loan_app_id").loanAppFromId(),
                inProgress = JsonUtils.getBoolean(o, "started", false),
                hasLoan = JsonUtils.getBoolean(o, "has_loan", false),
                useEmbedded = JsonUtils.getBoolean(o, "use_embedded", false),
                allowChanges = JsonUtils.getBoolean(o, "allow_changes", false),
                rejected = JsonUtils.getBoolean(o, "rejected", false),
                phasesComplete = JsonUtils.getInt(o, "phases_complete", 0),
                totalPhases = JsonUtils.getInt(o, "total_phases", 1),
                submitted = JsonUtils.getBoolean(o, "submitted", false)
            )
        }

        /**
         * Only null maps to null; an empty or blank id still yields a Loan with that id, unlike
         * optLoanRef, which also treats blank as absent.
         */
        fun String?.loanAppFromId(): Loan? {
            return if (this == null) null else Loan(LoanType.LOAN_APP, this)
        }

        val responseConverter = responseParser(parser)

        private val serializer = jsonMapRequestConverter<LoanAppStatus>(LoanAppStatus::toSerializedMap)
    }
}
