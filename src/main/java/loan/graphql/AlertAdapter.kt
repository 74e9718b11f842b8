/*
 * Converts between a JSON object with guid, type and alert_count keys and a
 * LoanDetailLoanSectionFragment. fromJson accepts the keys in any order, and toJson writes them in
 * a fixed order. Every field is nullable, so a missing or null key leaves that property null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AlertAdapter : Adapter<LoanDetailLoanSectionFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "guid",
      "type",
      "alert_count"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailLoanSectionFragment {
    var guid: String? = null
    var type: String? = null
    var alertCount: Int? = null
    while (true) {
      // selectName gives the position of the next key in RESPONSE_NAMES, so 0, 1 and 2 pick the
      // field to fill, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> alertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDetailLoanSectionFragment(
        guid = guid,
        type = type,
        alert_count = alertCount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailLoanSectionFragment
  ) {
    // Only name/value pairs are written here, because no beginObject or endObject call appears, so
    // the caller must open and close the surrounding object.
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.alert_count)
  }
}
