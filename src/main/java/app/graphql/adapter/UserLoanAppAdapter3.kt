/*
 * Maps GetVOIELoanAppDetailsQuery.GetVOIELoanAppDetailsData, whose only key, user_loan_app, holds
 * a nested loan app object or null. BorrowersFragmentAdapter handles that object in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter3 : Adapter<GetVOIELoanAppDetailsQuery.GetVOIELoanAppDetailsData> {
  /**
   * Holds one key, so the loop in fromJson handles only index 0.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVOIELoanAppDetailsQuery.GetVOIELoanAppDetailsData {
    var userLoanApp: GetVOIELoanAppDetailsQuery.UserLoanApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps BorrowersFragmentAdapter for the nested object and nullable() maps a JSON
        // null to null. A missing key also leaves userLoanApp null.
        0 -> userLoanApp = BorrowersFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetVOIELoanAppDetailsQuery.GetVOIELoanAppDetailsData(
        userLoanApp = userLoanApp
    )
  }

  /**
   * Always writes user_loan_app, as JSON null when there is no loan app.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetVOIELoanAppDetailsQuery.GetVOIELoanAppDetailsData,
  ) {
    writer.name("user_loan_app")
    BorrowersFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }
}
