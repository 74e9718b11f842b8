/*
 * Converts the top-level data of BottomSheetLoanQuery: an optional loan, a required credit state
 * and a required list of credit reports, each with its own nested adapter. fromJson collects the
 * fields until the loop ends and only then builds the result. toJson writes all three back in a
 * fixed order.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanCreditAdapter : Adapter<BottomSheetLoanQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan", "creditState", "creditReports")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BottomSheetLoanQuery.Data {
    var loan: BottomSheetLoanQuery.Loan? = null
    var creditState: BottomSheetLoanQuery.CreditState? = null
    var creditReports: List<BottomSheetLoanQuery.CreditReport?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loan = TypedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> creditState = StateAdapter.obj().fromJson(reader, customScalarAdapters)
        // Wrapping order decides nullability. nullable() sits inside list(), so the array itself
        // is required while its items may be null. For example, [null, {...}] gives a two-entry
        // list whose first entry is null.
        2 -> creditReports = GuidAdapter10.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! on creditState and creditReports throws if either key was absent. Only loan may stay
    // null.
    return BottomSheetLoanQuery.Data(
      loan = loan,
      creditState = creditState!!,
      creditReports = creditReports!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      BottomSheetLoanQuery.Data) {
    writer.name("loan")
    TypedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)

    writer.name("creditState")
    StateAdapter.obj().toJson(writer, customScalarAdapters, value.creditState)

    writer.name("creditReports")
    GuidAdapter10.obj().nullable().list().toJson(writer, customScalarAdapters, value.creditReports)
  }
}
