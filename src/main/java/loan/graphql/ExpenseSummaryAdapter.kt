package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * All three amounts are nullable strings, so absent or null keys yield null instead of an error.
 * No numeric parsing happens here.
 */
internal object ExpenseSummaryAdapter : Adapter<IncomeExpenses> {

  /**
   * These are snake_case response names. Their order must match the when branches, since
   * selectName returns a list index.
   */
  private val RESPONSE_KEYS = listOf(
    "total_housing_payment",
    "total_expense_payment",
    "present_housing_expense"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IncomeExpenses {
    var totalHousingPayment: String? = null
    var totalExpensePayment: String? = null
    var presentHousingExpense: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> totalHousingPayment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> totalExpensePayment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> presentHousingExpense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return IncomeExpenses(
      totalHousingPayment = totalHousingPayment,
      totalExpensePayment = totalExpensePayment,
      presentHousingExpense = presentHousingExpense
    )
  }

  /**
   * Writes names only, so the enclosing object must already be open on the writer.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IncomeExpenses) {
    writer.name("total_housing_payment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalHousingPayment)
    writer.name("total_expense_payment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalExpensePayment)
    writer.name("present_housing_expense")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presentHousingExpense)
  }
}
