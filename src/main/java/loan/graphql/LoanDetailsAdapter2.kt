package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDetailsAdapter2 : Adapter<AusFindingsType.LoanDetail> {
  /**
   * All seven fields are optional, so a field missing from the response simply stays null and
   * nothing throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.LoanDetail {
    var amortizationTerm: Int? = null
    var amortizationType: String? = null
    var interestRate: Double? = null
    var loanTypeCode: String? = null
    var purposeofLoan: String? = null
    var purposeofRefi: String? = null
    var combinedLoanAmount: Double? = null

    while (true) {
      // Branch numbers follow positions in RESPONSE_NAMES, so the list and the branches must be
      // reordered together.
      when (reader.selectName(RESPONSE_NAMES)) {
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

    return AusFindingsType.LoanDetail(amortizationTerm = amortizationTerm,amortizationType = amortizationType,interestRate =
    interestRate,loanTypeCode = loanTypeCode,purposeofLoan = purposeofLoan,purposeofRefi = purposeofRefi,combinedLoanAmount =
    combinedLoanAmount)
  }

  /**
   * Keys are written in snake_case to match RESPONSE_NAMES, not the camelCase property names, so
   * this output reads back into the same fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.LoanDetail) {
    writer.name("amortization_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.amortizationTerm)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortizationType)
    writer.name("interest_rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interestRate)
    writer.name("loan_type_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanTypeCode)
    writer.name("purposeof_loan")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeofLoan)
    writer.name("purposeof_refi")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.purposeofRefi)
    writer.name("combined_loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanAmount)
  }

  private val RESPONSE_NAMES= listOf("amortization_term", "amortization_type", "interest_rate", "loan_type_code", "purposeof_loan",
        "purposeof_refi", "combined_loan_amount")
}
