/*
 * Translates AusFindingsType.Loan_detail to and from JSON whose names are snake_case, while the
 * local variables use camelCase. Every field is nullable, so a missing name leaves its value null
 * and raises no exception. Writing emits all seven names in a fixed order, including those whose
 * value is null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDetailsAdapter2 : Adapter<AusFindingsType.Loan_detail> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Loan_detail {
    var amortizationTerm: Int? = null
    var amortizationType: String? = null
    var interestRate: Double? = null
    var loanTypeCode: String? = null
    var purposeofLoan: String? = null
    var purposeofRefi: String? = null
    var combinedLoanAmount: Double? = null

    // Loops until selectName gives a position with no branch. For example, "interest_rate" gives 2
    // and is parsed by NullableDoubleAdapter as a Double.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nullable adapters accept an explicit JSON null as well as a value, so
        // {"amortization_term": null} leaves amortizationTerm null.
        0 -> amortizationTerm = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> amortizationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> interestRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> purposeofLoan = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> purposeofRefi = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> combinedLoanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The constructor parameters use the snake_case names, so each camelCase local must be passed
    // to its matching parameter by name.
    return AusFindingsType.Loan_detail(amortization_term = amortizationTerm,amortization_type = amortizationType,interest_rate =
    interestRate,loan_type_code = loanTypeCode,purposeof_loan = purposeofLoan,purposeof_refi = purposeofRefi,combined_loan_amount =
    combinedLoanAmount)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.Loan_detail) {
    writer.name("amortization_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.amortization_term)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortization_type)
    writer.name("interest_rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interest_rate)
    writer.name("loan_type_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type_code)
    writer.name("purposeof_loan")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeof_loan)
    writer.name("purposeof_refi")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeof_refi)
    writer.name("combined_loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combined_loan_amount)
  }

  /**
   * Positions 0 to 6 must match the when branches. Reordering this list without also changing the
   * branches would route values to the wrong variables and adapters.
   */
  private val RESPONSE_NAMES= listOf("amortization_term", "amortization_type", "interest_rate", "loan_type_code", "purposeof_loan",
        "purposeof_refi", "combined_loan_amount")
}
