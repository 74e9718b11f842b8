/*
 * Converts FetchVerificationOrderGuidQuery.Data to and from JSON. It has two independent nullable
 * object fields: loan, handled by VerificationOrdersAdapter, and user_loan_app, handled by
 * VerificationOrdersAdapter2.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of FetchVerificationOrderGuidQuery; the @include flags leave one of the two owners absent.
 */
object LoanAndUserLoanAppAdapter : Adapter<FetchVerificationOrderGuidQuery.Data> {
  /**
   * Index 0 is loan and index 1 is user_loan_app. The when branches in fromJson depend on this
   * order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan", "user_loan_app")

  /**
   * The fields may arrive in either order, and each selectName result picks its branch. A key that
   * never arrives leaves its property null, so both properties can end up null without any error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Data {
    var _loan: FetchVerificationOrderGuidQuery.Loan? = null
    var _userLoanApp: FetchVerificationOrderGuidQuery.UserLoanApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan = VerificationOrdersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _userLoanApp = VerificationOrdersAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchVerificationOrderGuidQuery.Data(
      loan = _loan,
      userLoanApp = _userLoanApp
    )
  }

  /**
   * Writes both keys every time, with null for whichever value is null. The output therefore
   * always contains both keys, even when only one is set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Data) {
    writer.name("loan")
    VerificationOrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("user_loan_app")
    VerificationOrdersAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }
}
