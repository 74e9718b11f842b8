/*
 * Converts the data root of GetVerificationOrderReportJsonQuery, which holds an optional loan and
 * an optional user loan app, each handed to its own object adapter. LoanAdapter3 is the import
 * alias for VerificationAdapter. Both holders start null and stay null when their key is absent or
 * null, so a missing field never makes the read fail.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import app.graphql.adapter.VerificationAdapter as LoanAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanWithUserAppAdapter : Adapter<GetVerificationOrderReportJsonQuery.Data> {
   val RESPONSE_NAMES = listOf("loan", "user_loan_app")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Data {
      var _loan: GetVerificationOrderReportJsonQuery.Loan? = null
      var _userLoanApp: GetVerificationOrderReportJsonQuery.UserLoanApp? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj() lets the nested adapter read the whole loan object, and nullable() turns a
            // JSON null into a null loan without calling it.
            0 -> _loan = LoanAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
            1 -> _userLoanApp = VerificationOrdersAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      return GetVerificationOrderReportJsonQuery.Data(
         loan = _loan
         ,userLoanApp = _userLoanApp
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Data) {
      writer.name("loan")
      LoanAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
      // The JSON key stays snake_case user_loan_app while the property is userLoanApp; the key
      // must equal its RESPONSE_NAMES entry for written data to read back.
      writer.name("user_loan_app")
      VerificationOrdersAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
   }
}
