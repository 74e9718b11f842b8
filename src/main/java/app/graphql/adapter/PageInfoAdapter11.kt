/*
 * Converts the contacts page info of GetHermesContactsQuery between JSON and
 * HermesContactsPageInfo. The two cursors are optional strings. hasNextPage and hasPreviousPage
 * are required booleans that are checked after the read loop. toJson writes all four keys in a
 * fixed order.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object PageInfoAdapter11 : Adapter<GetHermesContactsQuery.HermesContactsPageInfo> {
  val FIELD_NAMES: List<String> = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.HermesContactsPageInfo {
    var _startCursor: String? = null
    var _endCursor: String? = null
    // These flags are declared Boolean? only so the loop can start empty; the later !! turns an
    // absent flag into an error.
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter is the non-null boolean adapter, so the value itself must be a JSON
        // boolean.
        2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val startCursor_1 = _startCursor
    val endCursor_1 = _endCursor
    // If either flag is missing, !! throws NullPointerException. For example,
    // {"endCursor":"c2","hasNextPage":true,"hasPreviousPage":false} gives (null, "c2", true,
    // false), but removing hasPreviousPage makes the next line throw.
    val hasNextPage_1 = _hasNextPage!!
    val hasPreviousPage_1 = _hasPreviousPage!!
    return GetHermesContactsQuery.HermesContactsPageInfo(startCursor_1, endCursor_1, hasNextPage_1, hasPreviousPage_1)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.HermesContactsPageInfo) {
    writer.name("startCursor")
    // A null cursor is written as JSON null, so the key stays present.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
