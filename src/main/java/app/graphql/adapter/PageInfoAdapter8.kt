/*
 * Converts ExternalContactQuery.PageInfo, the cursor-pagination block of that query, to and from
 * JSON. The two cursors are nullable strings and the two flags are required booleans. Parsing
 * therefore fails if either flag is missing, while a missing cursor just stays null. Writing emits
 * all four keys in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PageInfoAdapter8 : Adapter<ExternalContactQuery.PageInfo> {
  private val FIELD_NAMES: List<String> = listOf("endCursor", "startCursor", "hasNextPage",
      "hasPreviousPage")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.PageInfo {
    var _endCursor: String? = null
    var _startCursor: String? = null
    // The flags are held as Boolean? only while parsing, so that "not seen yet" can be told apart;
    // the final object's types are non-null.
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter is the non-null adapter, so a JSON null for either flag is not turned
        // into false.
        2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If hasNextPage or hasPreviousPage never appeared in the JSON, the matching !! throws
    // NullPointerException. Example: {"endCursor":"x","hasNextPage":true} fails on
    // hasPreviousPage.
    return ExternalContactQuery.PageInfo(
      endCursor = _endCursor,
      startCursor = _startCursor,
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalContactQuery.PageInfo,
  ) {
    // Null cursors are still written, for example "startCursor": null.
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
