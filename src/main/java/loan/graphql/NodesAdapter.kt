/*
 * Reads and writes AppUserQuery.AppraisalHistory, whose single field, nodes, is a nullable list of
 * nullable AppraisalRead objects handled by ServicerReadAdapter.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NodesAdapter : Adapter<AppUserQuery.AppraisalHistory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.AppraisalHistory {
    var _nodes: List<AppraisalRead?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain wraps ServicerReadAdapter from the inside out: obj() reads one object,
        // nullable() allows a null entry, list() reads the array, and the outer nullable() allows
        // null for the whole field. Example: [{...}, null] gives two entries, the second null, and
        // a missing nodes leaves nodes null.
        0 -> _nodes = 
          ServicerReadAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppUserQuery.AppraisalHistory(
      nodes = _nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AppUserQuery.AppraisalHistory) {
    writer.name("nodes")
    ServicerReadAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }

  private val RESPONSE_NAMES: List<String> = listOf("nodes")
}
