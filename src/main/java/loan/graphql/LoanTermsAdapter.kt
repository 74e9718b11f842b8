/*
 * Maps a flat JSON object with loan_type_code, interest_rate and combined_loan_amount keys to
 * LoanTermsWrapper.LoanTerms and back. fromJson collects each field into a nullable local as
 * selectName matches its key and builds the value once the names run out. toJson writes all three
 * names in the same fixed order into an object the caller opens, using nullable adapters so unset
 * values are written as null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTermsAdapter : Adapter<LoanTermsWrapper.LoanTerms> {
  /**
   * The list order fixes the indices 0 to 2 tested in fromJson, so reordering one requires
   * reordering the other.
   */
  private val loanTermsKeys: List<String> = listOf("loan_type_code", "interest_rate",
      "combined_loan_amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanTermsWrapper.LoanTerms {
    var loanTypeCode: String? = null
    var interestRate: Double? = null
    var combinedLoanAmount: Double? = null
    while (true) {
      when (reader.selectName(loanTermsKeys)) {
        0 -> loanTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> interestRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> combinedLoanAmount = NullableDoubleAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Example: an object holding only interest_rate 6.5 gives interestRate 6.5, with loanTypeCode
    // and combinedLoanAmount null.
    return LoanTermsWrapper.LoanTerms(
      loanTypeCode = loanTypeCode,
      interestRate = interestRate,
      combinedLoanAmount = combinedLoanAmount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanTermsWrapper.LoanTerms
  ) {
    writer.name("loan_type_code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanTypeCode)
    writer.name("interest_rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interestRate)
    writer.name("combined_loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanAmount)
  }
}
