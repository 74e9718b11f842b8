/*
 * Converts the three expense figures of an AusFindingsType.Income_expenses between JSON and the
 * Kotlin type, treating each one as a nullable string. fromJson collects whichever of the keys
 * appear, in any order, and builds the object once the loop stops. toJson writes all three names
 * in a fixed order and emits JSON null for an absent value.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ExpenseSummaryAdapter : Adapter<AusFindingsType.Income_expenses> {

  private val RESPONSE_KEYS = listOf(
    "total_housing_payment",
    "total_expense_payment",
    "present_housing_expense"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Income_expenses {
    var totalHousingPayment: String? = null
    var totalExpensePayment: String? = null
    var presentHousingExpense: String? = null

    // selectName returns the key's position in RESPONSE_KEYS, so the branch indices and that list
    // must stay in the same order. Any other result ends the loop. A key missing from the input
    // leaves its variable null, which the constructor accepts.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> totalHousingPayment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> totalExpensePayment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> presentHousingExpense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFindingsType.Income_expenses(
      total_housing_payment = totalHousingPayment,
      total_expense_payment = totalExpensePayment,
      present_housing_expense = presentHousingExpense
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.Income_expenses) {
    writer.name("total_housing_payment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.total_housing_payment)
    writer.name("total_expense_payment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.total_expense_payment)
    writer.name("present_housing_expense")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.present_housing_expense)
  }
}
