/*
 * Converts the PageInfo pagination object of ExternalContactsQuery. It has two nullable string
 * cursors and two required booleans. fromJson collects whichever of the four keys appear, in any
 * order, and checks the booleans at the end. toJson always writes all four keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PageInfoAdapter12 : Adapter<ExternalContactsQuery.PageInfo> {
  /**
   * These are four names at indices 0 to 3, and the when branches below depend on that order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "startCursor", "hasNextPage",
      "hasPreviousPage")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactsQuery.PageInfo {
    var endCursor: String? = null
    var startCursor: String? = null
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter expects a real boolean. A JSON null at hasNextPage or hasPreviousPage is
        // not accepted the way it is for the cursor strings.
        2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"hasNextPage":true,"hasPreviousPage":false} gives endCursor = null and
    // startCursor = null. If either boolean key is missing, the !! on it throws a
    // NullPointerException.
    return ExternalContactsQuery.PageInfo(
      endCursor = endCursor,
      startCursor = startCursor,
      hasNextPage = hasNextPage!!,
      hasPreviousPage = hasPreviousPage!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExternalContactsQuery.PageInfo,
  ) {
    // The cursors are written even when null, as explicit JSON null, so every output object
    // carries all four keys.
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
