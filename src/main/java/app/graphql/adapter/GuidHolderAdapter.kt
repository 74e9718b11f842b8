/*
 * Converts the one nullable guid field of Request2 to and from JSON.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation.Request2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object GuidHolderAdapter : Adapter<Request2> {
  private val RESPONSE_NAMES = listOf("guid")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request2 {
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid key and a JSON null both end as guid = null, so the result cannot tell the
    // two apart.
    return Request2(guid = guid)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Request2,
  ) {
    writer.name("guid")
    // On writing, a null guid is emitted as a key with a JSON null value instead of being left
    // out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
