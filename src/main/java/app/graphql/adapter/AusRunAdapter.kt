/*
 * Maps the top-level data of AusRunMutation, which is a single optional ausRun object that
 * RequestAdapter parses inside an obj().nullable() wrapper.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AusRunAdapter : Adapter<AusRunMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusRunMutation.Data {
    var _ausRun: AusRunMutation.AusRun? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the JSON object around RequestAdapter, and nullable() turns a
        // JSON null into a null ausRun instead of failing.
        0 -> _ausRun = RequestAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AusRunMutation.Data(
      ausRun = _ausRun
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusRunMutation.Data
  ) {
    // The key written here matches the single entry in RESPONSE_NAMES, so this output can be fed
    // back into fromJson.
    writer.name("ausRun")
    RequestAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.ausRun)
  }

  private val RESPONSE_NAMES: List<String> = listOf("ausRun")
}
