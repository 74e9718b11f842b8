/*
 * Builds a display model of mortgage details from AUS findings. The companion's factory lambda
 * takes the nullable loan detail, analysis and property sections and turns each field that is
 * present into a CategoryItem. Each item pairs a "res:du" key with text formatted by
 * DimensionUtils or picked by a code lookup, and a missing field leaves its slot null. getItems
 * then returns all thirteen slots in a fixed order, nulls included. A code missing from a lookup
 * table drops its item just as a missing field does, and each factory call builds a new instance
 * with no shared state.
 */
package du.messages

import app.drawing.DimensionUtils
import loan.graphql.AusFindingsType

data class DUMortgageInformation(
    val ltv: DuItem.Attribute.CategoryItem?,
    val housingExpenseRatio: DuItem.Attribute.CategoryItem?,
    val totalExpenseRatio: DuItem.Attribute.CategoryItem?,
    val combinedLoanAmount: DuItem.Attribute.CategoryItem?,
    val salesPrice : DuItem.Attribute.CategoryItem?,
    val propertyAppraisedValue: DuItem.Attribute.CategoryItem?,
    val monthsReserves : DuItem.Attribute.CategoryItem?,
    val amortizationTerm : DuItem.Attribute.CategoryItem?,
    val amortizationType: DuItem.Attribute.CategoryItem?,
    val interestRate: DuItem.Attribute.CategoryItem?,
    val loanType: DuItem.Attribute.CategoryItem?,
    val loanPurpose: DuItem.Attribute.CategoryItem?,
    val refiPurpose: DuItem.Attribute.CategoryItem?
) {
    /**
     * Upcasts every CategoryItem slot to DuItem? in constructor order, so the list always has
     * thirteen entries and callers must skip the nulls themselves.
     */
    fun getItems(): List<DuItem?> {
        return listOf (
           ltv,
           housingExpenseRatio,
           totalExpenseRatio,
           combinedLoanAmount,
           salesPrice,
           propertyAppraisedValue,
           monthsReserves,
           amortizationTerm,
           amortizationType,
           interestRate,
           loanType,
           loanPurpose,
           refiPurpose
        )
    }
    /**
     * Only getFactory is public; the lambda and the code lookup tables below are private to this
     * companion.
     */
    companion object CodeMapper {

        /**
         * The ltv item is built only when both analysis.ltv and analysis.cltv are non-null, so a
         * present ltv with a null cltv still yields null; the text is both values through
         * formatPercent joined by " / ". The expense ratios and the interest rate go through
         * formatDecimalPercent instead. Amounts use formatAmount, and reserve months and term use
         * formatWholeNumber. For coded fields the lookup result becomes the item's text:
         * loan_type_code "07" gives text "res:du.loan_type_07", while an unlisted code such as
         * "06" makes the lookup return null, and the outer let then leaves loanType null.
         */
        private val FACTORY = { loanDetail: AusFindingsType.Loan_detail?,
                                analysis: AusFindingsType.Analysis?,
                                property: AusFindingsType.Property? ->

            DUMortgageInformation(
                ltv = analysis?.ltv?.let { ltv -> analysis.cltv?.let { cltv ->
                    DuItem.Attribute.CategoryItem( "res:du.ltv_cltv_hcltv", "${DimensionUtils.formatPercent(ltv)} / ${DimensionUtils.formatPercent(cltv)}")
                } },
                housingExpenseRatio = analysis?.housing_expense_ratio?.let { DuItem.Attribute.CategoryItem("res:du.housing_expense_ratio", DimensionUtils.formatDecimalPercent(it) )},
                totalExpenseRatio = analysis?.total_expense_ratio?.let { DuItem.Attribute.CategoryItem("res:du.total_expense_ratio", DimensionUtils.formatDecimalPercent(it))},
                combinedLoanAmount = loanDetail?.combined_loan_amount?.let { DuItem.Attribute.CategoryItem("res:du.total_loan_amount", DimensionUtils.formatAmount(it))},
                salesPrice = property?.sales_price?.let { DuItem.Attribute.CategoryItem("res:du.sales_price", DimensionUtils.formatAmount(it)) },
                propertyAppraisedValue = property?.property_appraised_value?.let { DuItem.Attribute.CategoryItem("res:du.property_appraised_value", DimensionUtils.formatAmount(it)) },
                monthsReserves = analysis?.reserve_months?.let { DuItem.Attribute.CategoryItem("res:du.months_reserves", DimensionUtils.formatWholeNumber(it)) },
                amortizationTerm = loanDetail?.amortization_term?.let { DuItem.Attribute.CategoryItem("res:du.loan_term", DimensionUtils.formatWholeNumber(it))},
                amortizationType = loanDetail?.amortization_type?.let { lookupAmortizationType(it)?.let { DuItem.Attribute.CategoryItem("res:du.amortization_type", it)}},
                interestRate = loanDetail?.interest_rate?.let {  DuItem.Attribute.CategoryItem("res:du.note_rate", DimensionUtils.formatDecimalPercent(it) )},
                loanType = loanDetail?.loan_type_code?.let { lookupLoanType(it)?.let { DuItem.Attribute.CategoryItem("res:du.loan_type", it) } },
                loanPurpose = loanDetail?.purposeof_loan?.let { lookupLoanPurpose(it)?.let { DuItem.Attribute.CategoryItem("res:du.loan_purpose", it) } },
                refiPurpose = loanDetail?.purposeof_refi?.let { lookupRefiPurpose(it)?.let { DuItem.Attribute.CategoryItem("res:du.refi_purpose", it) } }

            )
        }

    /**
     * Returns the same lambda on every call; invoke it with loan detail, analysis and property in
     * that order, and passing all three as null gives an instance whose items are all null.
     */
    fun getFactory() = FACTORY

        // Maps a DU loan purpose code to its resource key, or null for unknown codes
        private fun lookupLoanPurpose(code: String): String? =
            when (code) {
                "04" -> "res:du.loan_purpose_04"
                "05" -> "res:du.loan_purpose_05"
                "13" -> "res:du.loan_purpose_13"
                "15" -> "res:du.loan_purpose_15"
                "16" -> "res:du.loan_purpose_16"
                else -> null
            }

        // Maps a DU refinance purpose code to its resource key, or null for unknown codes
        private fun lookupRefiPurpose(code: String): String? =
            when (code) {
            "01" -> "res:du.refi_purpose_01"
            "04" -> "res:du.refi_purpose_04"
            "11" -> "res:du.refi_purpose_11"
            "13" -> "res:du.refi_purpose_13"
            "F1" -> "res:du.refi_purpose_f1"
            else -> null
        }

        // Maps a DU loan type code to its resource key, or null for unknown codes
        private fun lookupLoanType(code: String): String? =
            when (code) {
                "01" -> "res:du.loan_type_01"
                "02" -> "res:du.loan_type_02"
                "03" -> "res:du.loan_type_03"
                "04" -> "res:du.loan_type_04"
                "07" -> "res:du.loan_type_07"
                else -> null
            }

        // Maps a DU amortization type code to its resource key, or null for unknown codes
        private fun lookupAmortizationType(mapLoanCode: String): String? =
            when (mapLoanCode) {
                "01" -> "res:du.amortization_type_01"
                "04" -> "res:du.amortization_type_04"
                "05" -> "res:du.amortization_type_05"
                "06" -> "res:du.amortization_type_06"
                "13" -> "res:du.amortization_type_13"
                else -> null
            }
    }
   }
