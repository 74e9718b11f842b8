/*
 * Converts MimeroDrawsQuery.LbaWareDraws, which holds only the optional regularDraws object,
 * between JSON and Kotlin. Both directions wrap TypenameThreeFragmentAdapter in a buffered object
 * adapter that also accepts JSON null.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegularDrawsAdapter : Adapter<MimeroDrawsQuery.LbaWareDraws> {
  private val RESPONSE_NAMES: List<String> = listOf("regularDraws")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroDrawsQuery.LbaWareDraws {
    var regularDraws: MimeroDrawsQuery.RegularDraws? = null
    // Loops until selectName gives any index other than 0; regularDraws is the only key
    // recognized.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This chain wraps TypenameThreeFragmentAdapter the same way in toJson, so the two must stay in step. A missing
        // key leaves regularDraws null.
        0 -> regularDraws = TypenameThreeFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MimeroDrawsQuery.LbaWareDraws(
      regularDraws = regularDraws
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroDrawsQuery.LbaWareDraws
  ) {
    // The regularDraws key is written even when its value is null, which produces a JSON null.
    writer.name("regularDraws")
    TypenameThreeFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.regularDraws)
  }
}
