/*
 * Converts the page info of the get chat channels query, which is an optional endCursor plus a
 * required hasNextPage flag, between JSON and the model. fromJson accepts the two fields in
 * whatever order the response lists them and checks the flag afterwards. toJson writes endCursor
 * and then hasNextPage.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter3 : Adapter<GetChatChannelsQuery.PageInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.PageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null endCursor is accepted and kept as null.
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing hasNextPage makes the !! throw a NullPointerException, whereas a missing endCursor
    // just stays null.
    return GetChatChannelsQuery.PageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatChannelsQuery.PageInfo,
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }

  /**
   * The order of these names fixes the indices 0 and 1 that the when branches above match on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")
}
