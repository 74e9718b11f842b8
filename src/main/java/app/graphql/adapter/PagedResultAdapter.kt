/*
 * Reads and writes a page of prospects: its page info, the total count after filtering, and a list
 * of nodes. pageInfo and filteredTotal are required, while nodes as a whole and each entry in it
 * may be null. The indices in the when branches follow the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import app.graphql.ProspectsQuery.PageInfo
import app.graphql.ProspectsQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedResultAdapter : Adapter<ProspectsQuery.Prospects> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.Prospects {
    var pageInfo: PageInfo? = null
    var filteredTotal: Int? = null
    var nodes: List<ProspectsQuery.Node?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // pageInfo is read without a nullable() wrapper, unlike nodes.
        0 -> pageInfo = PageInfoAdapter10.obj().fromJson(reader, customScalarAdapters)
        1 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        // The wrappers apply from the outside in. The last nullable() covers the whole list,
        // list() covers the array, and the inner nullable() and obj() cover each element. So
        // [null, {...}] gives a list of two entries with a null first entry.
        2 -> nodes = UserDataAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // !! makes a response missing pageInfo or filteredTotal throw a NullPointerException. A
    // missing "nodes" key leaves nodes null.
    return ProspectsQuery.Prospects(
        pageInfo = pageInfo!!,
        filteredTotal = filteredTotal!!,
        nodes = nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.Prospects) {
    writer.name("pageInfo")
    PageInfoAdapter10.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

    writer.name("nodes")
    UserDataAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "filteredTotal",
      "nodes"
  )
}
