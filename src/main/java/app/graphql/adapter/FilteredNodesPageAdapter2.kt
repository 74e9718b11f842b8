/*
 * Converts the prospects page of ShareFlowSearchProspectsQuery between JSON and its Prospects
 * value: a required filteredTotal and an optional list of nullable prospect nodes parsed by
 * ProspectNodeAdapter. toJson writes both keys in the order the names list gives and leaves the
 * braces of the enclosing object to the caller.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object FilteredNodesPageAdapter2 : Adapter<ShareFlowSearchProspectsQuery.Prospects> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "filteredTotal",
    "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Prospects {
    var filteredTotal: Int? = null
    var nodes: List<ShareFlowSearchProspectsQuery.Node?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() is used here without the buffered flag. An array such as [{...}, null] gives a
        // two-element list whose second entry is null, and a JSON null for the whole field gives
        // null.
        1 -> nodes = ProspectNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing filteredTotal makes the !! throw, so a response without the count fails the whole
    // parse instead of defaulting to zero.
    val filteredTotal_ = filteredTotal!!
    return ShareFlowSearchProspectsQuery.Prospects(
      filteredTotal = filteredTotal_,
      nodes = nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery.Prospects) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

    writer.name("nodes")
    ProspectNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
