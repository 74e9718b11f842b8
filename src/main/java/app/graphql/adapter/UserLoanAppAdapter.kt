/*
 * Maps the top-level data of GetAusLoanAppBorrowersQuery, which is a single optional user_loan_app
 * object parsed by BorrowersAdapter.
 */
package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UserLoanAppAdapter : Adapter<GetAusLoanAppBorrowersQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAusLoanAppBorrowersQuery.Data {
    // Stays null when user_loan_app is missing or JSON null; no null check follows, so either case
    // builds Data with userLoanApp = null.
    var _userLoanApp: GetAusLoanAppBorrowersQuery.UserLoanApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() handles the braces of the nested object, so BorrowersAdapter only reads its
        // fields.
        0 -> _userLoanApp = BorrowersAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetAusLoanAppBorrowersQuery.Data(
      userLoanApp = _userLoanApp
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAusLoanAppBorrowersQuery.Data
  ) {
    // The key matches RESPONSE_NAMES, and a null userLoanApp is written as JSON null rather than
    // skipped.
    writer.name("user_loan_app")
    // Must use the same BorrowersAdapter wrapping as the read in fromJson, so written output parses back.
    BorrowersAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.userLoanApp)
  }

  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")
}
