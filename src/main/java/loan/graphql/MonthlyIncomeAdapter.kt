/*
 * Converts VOIEEmployerFragment to and from a JSON object with an integer confidence, a nullable
 * employer name and a double gross monthly income. fromJson gathers the three keys in any order
 * and then builds the fragment. toJson writes them back in list order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MonthlyIncomeAdapter : Adapter<VOIEEmployerFragment> {
  private val FIELD_NAMES = listOf(
    "confidence",
    "employerName",
    "grossMonthlyIncome"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEEmployerFragment {
    var _confidence: Int? = null
    var _employerName: String? = null
    var _grossMonthlyIncome: Double? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Only employerName goes through a nullable adapter; confidence and grossMonthlyIncome use
        // the non-null Int and Double adapters.
        0 -> _confidence = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _grossMonthlyIncome = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing confidence or grossMonthlyIncome key makes `!!` throw NullPointerException. An
    // absent employerName simply stays null.
    return VOIEEmployerFragment(
      confidence = _confidence!!,
      employerName = _employerName,
      grossMonthlyIncome = _grossMonthlyIncome!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEEmployerFragment) {
    writer.name("confidence")
    IntAdapter.toJson(writer, customScalarAdapters, value.confidence)
    writer.name("employerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
    writer.name("grossMonthlyIncome")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.grossMonthlyIncome)
  }
}
