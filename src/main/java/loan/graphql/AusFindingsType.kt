/*
 * Nested immutable data classes hold one findings result as a tree: a top-level record with a few
 * required strings and optional sections for analysis figures, loan, property, borrowers, credit
 * scores, income and messages. Callers build and read the tree, since nothing here computes or
 * checks values. Generated equals and hashCode compare every field, nested ones included.
 */
package loan.graphql

import java.util.Date

/**
 * Only aus_identifier, recommendation and submitted_by are non-null. Every other section may be
 * null, and a list section can be null or empty as distinct states.
 */
data class AusFindingsType (
        val aus_identifier: String,
        val recommendation: String,
        val lender_loan_number: String?,
        val submission_number: String?,
        val submission_date: Date?,
        val results_date: Date?,
        val submitted_by: String,
        val analysis: Analysis?,
        val loan_detail: Loan_detail?,
        val property: Property?,
        val borrowers: List<Borrower>?,
        val borrower_credit_scores: List<Borrower_credit_score>?,
        val income_expenses: Income_expenses?,
        val messages: Messages?

) {
    /**
     * ltv, cltv and reserve_months are whole numbers, while the ratios and money figures are
     * Double.
     */
    data class Analysis (
            val ltv: Int?,
            val cltv: Int?,
            val payment_shock: Double?,
            val housing_expense_ratio: Double?,
            val total_expense_ratio: Double?,
            val shortage: Double?,
            val reserve_months: Int?,
            val net_cash_back: Double?
    )
    data class Loan_detail (
            val amortization_term: Int?,
            val amortization_type: String?,
            val interest_rate: Double?,
            val loan_type_code: String?,
            val purposeof_loan: String?,
            val purposeof_refi: String?,
            val combined_loan_amount: Double?
    )
    data class Property (
            val sales_price: Double?,
            val property_street_address: String?,
            val property_city: String?,
            val property_state: String?,
            val property_zip_code: String?,
            val property_appraised_value: Double?,
            val subject_property_type_code: String?,
            val property_will_be: String?,
            val number_units: String?
    )
    data class Borrower (
            val applicant_id: Int?,
            val borrower_name: String?,
            val last_name: String?
    )
    /**
     * Shares applicant_id with Borrower, but no link is enforced, so pairing a score with a
     * borrower means matching equal ids.
     */
    data class Borrower_credit_score (
            val applicant_id: Int?,
            val credit_data: Credit_data?
    )
    data class Credit_data (
            val unknown: Int?
    )
    /**
     * Amounts are kept as String, so arithmetic needs parsing first.
     */
    data class Income_expenses (
            val total_housing_payment: String?,
            val total_expense_payment: String?,
            val present_housing_expense: String?
    )

    data class Messages(
            val loan_strengths_weaknesses: List<Loan_strengths_weakness>?,
            val risks_and_eligibility: List<Risks_and_eligibility>?,
            val verification_and_approval_conditions: List<Verification_and_approval_condition>?,
            val observations: List<Observation>?
    )
    /**
     * The four message classes have the same shape but are separate types, so their lists cannot
     * be mixed. __typename is the GraphQL type-name field.
     */
    data class Loan_strengths_weakness(
            val __typename : String,
            val ausFindingMessageType: AusFindingMessageType
    )
    data class Risks_and_eligibility(
            val __typename : String,
            val ausFindingMessageType: AusFindingMessageType
    )
    data class Verification_and_approval_condition(
            val __typename : String,
            val ausFindingMessageType: AusFindingMessageType
    )

    data class Observation(
            val __typename : String,
            val ausFindingMessageType: AusFindingMessageType
    )

}
