/*
 * Converts a borrower name object between JSON and AUSLoanBorrowerFragment through an Apollo
 * Adapter. fromJson reads first_name and last_name in whatever order they arrive, and toJson
 * writes them back in a fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BorrowerNameAdapter : Adapter<AUSLoanBorrowerFragment> {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so this
   * order and the when branches must match.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("first_name", "last_name")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AUSLoanBorrowerFragment {
    var _first_name: String? = null
    var _last_name: String? = null
    // Reading stops once selectName gives no index in RESPONSE_FIELDS. A name that never appears
    // leaves its variable null, which both nullable fields accept.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AUSLoanBorrowerFragment(
      first_name = _first_name,
      last_name = _last_name
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AUSLoanBorrowerFragment,
  ) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
  }
}
