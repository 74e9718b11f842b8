/*
 * Reads and writes the paging state of CompleteActivityDetails, made of a has-next flag and an end
 * cursor, between JSON and its PageInfo class.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter5 : Adapter<CompleteActivityDetails.PageInfo> {
  private val RESPONSE_NAMES = listOf<String>(
    "hasNextPage",
    "endCursor"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.PageInfo {
    // Starts as null so that a missing key can be told apart from a false value.
    var hasNextPage : Boolean? = null
    var endCursor : String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the JSON had no hasNextPage key, the !! throws a NullPointerException. endCursor may stay
    // null, so {"hasNextPage": false} gives endCursor = null.
    return CompleteActivityDetails.PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.PageInfo
  ) {
    // Output order follows RESPONSE_NAMES, while fromJson matches the keys by name.
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
