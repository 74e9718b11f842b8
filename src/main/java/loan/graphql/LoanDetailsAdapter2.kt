package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanDetailsAdapter2 : b_2<AusFindingsType.LoanDetail> {
  /**
   * All seven fields are optional, so a field missing from the response simply stays null and
   * nothing throws.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): AusFindingsType.LoanDetail {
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
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> amortizationTerm = d_2.k.a(reader, customScalarAdapters)
        1 -> amortizationType = d_2.i.a(reader, customScalarAdapters)
        2 -> interestRate = d_2.j.a(reader, customScalarAdapters)
        3 -> loanTypeCode = d_2.i.a(reader, customScalarAdapters)
        4 -> purposeofLoan = d_2.i.a(reader, customScalarAdapters)
        5 -> purposeofRefi = d_2.i.a(reader, customScalarAdapters)
        6 -> combinedLoanAmount = d_2.j.a(reader, customScalarAdapters)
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
  override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFindingsType.LoanDetail) {
    writer.o1("amortization_term")
    d_2.k.b(writer, customScalarAdapters, value.amortizationTerm)
    writer.o1("amortization_type")
    d_2.i.b(writer, customScalarAdapters, value.amortizationType)
    writer.o1("interest_rate")
    d_2.j.b(writer, customScalarAdapters, value.interestRate)
    writer.o1("loan_type_code")
    d_2.i.b(writer, customScalarAdapters, value.loanTypeCode)
    writer.o1("purposeof_loan")
    d_2.i.b(writer, customScalarAdapters, value.purposeofLoan)
    writer.o1("purposeof_refi")
    d_2.i.b(writer, customScalarAdapters, value.purposeofRefi)
    writer.o1("combined_loan_amount")
    d_2.j.b(writer, customScalarAdapters, value.combinedLoanAmount)
  }

  private val RESPONSE_NAMES= listOf("amortization_term", "amortization_type", "interest_rate", "loan_type_code", "purposeof_loan",
        "purposeof_refi", "combined_loan_amount")
}
