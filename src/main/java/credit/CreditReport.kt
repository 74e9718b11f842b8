/*
 * Turns a credit status query's report into a flat model. The model keeps the report's fields and
 * two maps from bureau to score, one for the borrower and one for the co-borrower.
 */
package credit

import app.graphql.GetCreditStatusQuery
import app.hermes.CreditBorrowerType
import app.hermes.CreditType

data class CreditReport constructor(
    var guid: String,
    var creditType: CreditType,
    var updatedDate: String,
    var qualifyingScore: Int?,
    var imageUrl: String?,
    var borrowerCreditScores: Map<String, Int?>?,
    var coBorrowerCreditScores: Map<String, Int?>?
) {
    companion object {

        fun fromResponse(response: GetCreditStatusQuery.CreditReport): CreditReport {
            // find keeps the first details entry of each borrower type and ignores later entries
            // of that type. If a type is missing, its score map stays null.
            val primaryDetails = response.creditDetails.find { details -> details.borrowerType == CreditBorrowerType.BORROWER }
            val coBorrowerDetails = response.creditDetails.find { details -> details.borrowerType == CreditBorrowerType.CO_BORROWER }

            // associate maps each bureau to its score, so a bureau listed twice keeps its later
            // score. A null creditScores list gives a null map, not an empty one.
            val primaryScores = primaryDetails?.creditScores?.associate { report ->
                Pair(report.bureau, report.score)
            }

            val coBorrowerScores = coBorrowerDetails?.let {details ->
                details.creditScores?.associate { report ->
                    Pair(report.bureau, report.score)
                }
            }

            return CreditReport(
                guid = response.guid,
                creditType = response.creditType,
                updatedDate = response.updatedDate,
                imageUrl = response.imageUrl,
                qualifyingScore = response.qualifyingScore,
                borrowerCreditScores = primaryScores,
                coBorrowerCreditScores = coBorrowerScores
            )
        }
    }

}
