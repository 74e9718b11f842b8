package app.credit

import app.converter.responseParser
import app.drawing.getBoolean
import app.drawing.getObject
import app.drawing.getString
import app.drawing.hasValue
import app.drawing.toDisplayName
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * A data class representing a Credit Report for an individual or two people.
 *
 * @property guid ID for this credit report.
 * @property message Message for this credit report.
 * @property creditRefNumber Number to reference this credit report.
 * @property orderDate Date the credit report was ordered.
 * @property owner The owner of the credit report.
 * @property borrowerScoreTransunion Borrower credit score from TransUnion.
 * @property borrowerScoreEquifax Borrower credit score from Equifax.
 * @property borrowerScoreExperian Borrower credit score from Experian.
 * @property coborrowerScoreTransunion Co-borrower credit score from TransUnion.
 * @property coborrowerScreEquifax Co-borrower credit score from Equifax.
 * @property coborrowerScoreExperian Co-borrower credit score from Experian.
 * @property hasViewableReport True if report can be viewed.
 */
data class CreditReport(
    val guid: String,
    val message: String,
    private val creditRefNumber: String,
    val orderDate: String,
    val owner: Owner?,
    private val borrowerScoreTransunion: String,
    private val borrowerScoreEquifax: String,
    private val borrowerScoreExperian: String,
    private val coborrowerScoreTransunion: String,
    private val coborrowerScreEquifax: String,
    private val coborrowerScoreExperian: String,
    val hasViewableReport: Boolean
) {
    /**
     * toString goes through toDisplayName, so anything printing a source shows the formatted name
     * rather than the raw constant.
     */
    enum class ScoreSource {
        TRANSUNION,
        EQUIFAX,
        EXPERIAN;

        override fun toString(): String {
            return name.toDisplayName()
        }
    }

    /**
     * An inner class, so each Score holds a reference to its CreditReport.
     */
    inner class Score(val source: ScoreSource, val score: String)

    /**
     * Borrower credit scores from TransUnion, Equifax, and Experian. Scores without a value are filtered out.
     */
    val borrowerScores: List<Score>

    /**
     * Co-borrower credit scores from TransUnion, Equifax, and Experian. Scores without a value are filtered
     * out.
     */
    val coborrowerScores: List<Score>

    /**
     * Built once at construction. The raw score fields are private, so these lists are the only
     * way to read them. Each list stays in TransUnion, Equifax, Experian order, and is empty when
     * no score passes hasValue.
     */
    init {
        borrowerScores = listOf(
            Score(ScoreSource.TRANSUNION, borrowerScoreTransunion),
            Score(ScoreSource.EQUIFAX, borrowerScoreEquifax),
            Score(ScoreSource.EXPERIAN, borrowerScoreExperian)
        ).filter { it.score.hasValue() }

        coborrowerScores = listOf(
            Score(ScoreSource.TRANSUNION, coborrowerScoreTransunion),
            Score(ScoreSource.EQUIFAX, coborrowerScreEquifax),
            Score(ScoreSource.EXPERIAN, coborrowerScoreExperian)
        ).filter { it.score.hasValue() }
    }

    /**
     * Written by hand rather than generated; keep it in step with the constructor when fields are
     * added or renamed.
     */
    override fun toString(): String {
        return "CreditReport(guid=$guid, message=$message, creditRefNumber=$creditRefNumber, orderDate=$orderDate, " +
                "owner=$owner, borrowerScoreTransunion=$borrowerScoreTransunion, " +
                "borrowerScoreEquifax=$borrowerScoreEquifax, borrowerScoreExperian=$borrowerScoreExperian, " +
                "coborrowerScoreTransunion=$coborrowerScoreTransunion, " +
                "coborrowerScreEquifax=$coborrowerScreEquifax, " +
                "coborrowerScoreExperian=$coborrowerScoreExperian, hasViewableReport=$hasViewableReport)"
    }

    /**
     * Every field has a default, so an Owner can be built with no arguments.
     */
    data class Owner(
        val ownerGuid: String = "",
        val loanBorrower: LoanBorrower? = null,
        val loanCoBorrower: LoanBorrower? = null
    ) {
        override fun toString(): String {
            return "Owner(ownerGuid=$ownerGuid, loanBorrower=$loanBorrower, loanCoBorrower=$loanCoBorrower)"
        }

        companion object {
            /**
             * Returns the JSON parser for [Owner].
             */
            val jsonParser = { json: JSONObject ->
                Owner(
                    getString(json, "owner_guid"),
                    getObject(json, "loan_borrower", LoanBorrower.jsonParser),
                    getObject(json, "loan_co_borrower", LoanBorrower.jsonParser)
                )
            }
        }
    }

    data class LoanBorrower(
        val fullName: String = ""
    ) {
        override fun toString(): String {
            return "LoanBorrower(fullName=$fullName)"
        }

        companion object {
            /**
             * Returns the JSON parser for [LoanBorrower].
             */
            val jsonParser = { json: JSONObject -> LoanBorrower(getString(json, "full_name")) }
        }
    }

    companion object {
        /**
         * Returns the JSON parser for [CreditReport].
         */
        val jsonParser = { json: JSONObject ->
            CreditReport(
                guid = getString(json, "guid"),
                message = getString(json, "message.message"),
                creditRefNumber = getString(json, "credit_ref_number"),
                orderDate = getString(json, "order_date"),
                owner = getObject(json, "owner", Owner.jsonParser),
                borrowerScoreTransunion = getString(json, "borrower_score_transunion"),
                borrowerScoreEquifax = getString(json, "borrower_score_equifax"),
                borrowerScoreExperian = getString(json, "borrower_score_experian"),
                coborrowerScoreTransunion = getString(json, "coborrower_score_transunion"),
                coborrowerScreEquifax = getString(json, "coborrower_score_equifax"),
                coborrowerScoreExperian = getString(json, "coborrower_score_experian"),
                hasViewableReport = getBoolean(json, "viewable_report", false)
            )
        }

        /**
         * Returns the [CreditReport] converter (ResponseBody to CreditReport) for parsing server response
         */
        @Suppress("UNCHECKED_CAST")
        val responseConverter: Converter<ResponseBody, CreditReport> = responseParser(jsonParser)
    }
}
