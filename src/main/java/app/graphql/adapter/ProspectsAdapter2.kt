/*
 * Converts ShareFlowSearchProspectsQuery.Data, whose only key, prospects, holds a nested page
 * object. FilteredNodesPageAdapter2 handles that object in both directions, wrapped by
 * obj().nullable().
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProspectsAdapter2 : Adapter<ShareFlowSearchProspectsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("prospects")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchProspectsQuery.Data {
    var prospects: ShareFlowSearchProspectsQuery.Prospects? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps FilteredNodesPageAdapter2 so it reads inside the nested object, and
        // nullable() maps a JSON null to null. A missing prospects key also leaves null.
        0 -> prospects = FilteredNodesPageAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ShareFlowSearchProspectsQuery.Data(
        prospects = prospects
    )
  }

  /**
   * prospects is always written, as JSON null when it is null. Otherwise FilteredNodesPageAdapter2
   * writes the nested object's fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchProspectsQuery.Data,
  ) {
    writer.name("prospects")
    FilteredNodesPageAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.prospects)
  }
}
