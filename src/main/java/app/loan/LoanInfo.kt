/*
 * Holds a loan summary and builds it from three sources: a JSON object, an AppUsersQuery loan or a
 * LoanAppUserFragment loan. The two GraphQL mappers make a Loan id of type LOAN and accept a null
 * loan, falling back to an empty guid and number, zero amount and inactive. toMap turns the
 * summary back into a keyed map, keeping null dates and milestones as nulls.
 */
package app.loan

import app.drawing.getBoolean
import app.drawing.getDate
import app.drawing.getDouble
import app.drawing.getJsonObjectOrEmpty
import app.drawing.getObjectListOrNull
import app.drawing.getString
import loan.graphql.LoanAppUserFragment
import app.graphql.AppUsersQuery
import org.json.JSONObject
import java.util.Date

data class LoanInfo(
    val id: Loan,
    val property: PropertyAddress,
    val amount: Double,
    val loanMilestones: List<LoanMilestone>?,
    val updatedAt: Date?,
    val createdAt: Date?,
    val active: Boolean,
    val number: String
) {
    fun toMap(): Map<String, Any?> {
        // Only the guid of the id is written, so the loan type does not survive the round trip;
        // dates go out as Date objects, not strings.
        return mapOf(
            "id" to id.guid,
            "property" to property.toMap(),
            "amount" to amount,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_milestones" to loanMilestones?.map { it.toMap() },
            "active" to active,
            "loan_number" to number
        )
    }

    companion object {
        @Suppress("RemoveExplicitTypeArguments")
        val jsonParser: (JSONObject) -> LoanInfo = {
            LoanInfo(
                id = it.optLoanRefOrEmpty(LoanType.LOAN, "id"),
                property = PropertyAddress.FROM_JSON(it.getJsonObjectOrEmpty("property")),
                amount = it.getDouble("amount", 0.0),
                loanMilestones = it.getObjectListOrNull("loan_milestones", LoanMilestone.parser),
                updatedAt = it.getDate("updated_at"),
                createdAt = it.getDate("created_at"),
                active = it.getBoolean("active", true),
                number = it.getString("loan_number", "")
            )
        }

        @Suppress("RemoveExplicitTypeArguments")
        val cbParser: (AppUsersQuery.Loan?) -> LoanInfo = {
            LoanInfo(
                id = Loan(
                    LoanType.LOAN,
                    it?.guid ?: ""
                ),
                property = PropertyAddress.FROM_ADDRESS(it?.loanProperty?.loanPropertyFragment),
                amount = it?.loanAmount ?: 0.0,
                loanMilestones = it?.loanMilestones?.filterNotNull()?.map { milestone ->
                    LoanMilestone.mapper(milestone.loanMilestoneFragment)
                },
                updatedAt = it?.updatedAt,
                createdAt = it?.createdAt,
                active = it?.active ?: false,
                number = it?.loanNumber ?: ""
            )
        }

        /**
         * Same mapping as cbParser, read from the fragment's snake_case fields; a change to one
         * usually needs the same change in the other.
         */
        val u6Parser: (LoanAppUserFragment.Loan?) -> LoanInfo = {
            LoanInfo(
                id = Loan(
                    LoanType.LOAN,
                    it?.guid ?: ""
                ),
                property = PropertyAddress.FROM_ADDRESS(it?.loan_property?.loanPropertyFragment),
                amount = it?.loan_amount ?: 0.0,
                loanMilestones = it?.loan_milestones?.filterNotNull()?.map { milestone ->
                    LoanMilestone.mapper(milestone.loanMilestoneFragment)
                },
                updatedAt = it?.updated_at,
                createdAt = it?.created_at,
                active = it?.active ?: false,
                number = it?.loan_number ?: ""
            )

        }
    }
}
