/*
 * Parses and writes the top-level Data of GetCreditLoanAppBorrowersQuery. Its single user_loan_app
 * field is a nested object handled by BorrowersDataAdapter2.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter2 : Adapter<GetCreditLoanAppBorrowersQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("user_loan_app")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.Data {
    var _userLoanApp: GetCreditLoanAppBorrowersQuery.UserLoanApp? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // obj() handles the nested object's braces and nullable() accepts JSON null, so
        // "user_loan_app": null gives Data(null).
        0 -> _userLoanApp = BorrowersDataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is optional, so an absent key also yields Data(null) without error.
    return GetCreditLoanAppBorrowersQuery.Data(_userLoanApp)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.Data) {
    writer.name("user_loan_app")
    // A null userLoanApp is written as JSON null under user_loan_app, so the key is always
    // present.
    BorrowersDataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }
}
