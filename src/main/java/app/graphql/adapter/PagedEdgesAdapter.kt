/*
 * Reads and writes one page of contacts: a required filteredTotal count, a required pageInfo
 * object and an optional list of edge objects. pageInfo goes to PageInfoAdapter8 and each edge to
 * NodeAdapter, both wrapped by obj(). The edges list is handled through list() and nullable().
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery.Contacts
import app.graphql.ExternalContactQuery.Edge
import app.graphql.ExternalContactQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

object PagedEdgesAdapter : Adapter<Contacts> {
  private val RESPONSE_NAMES = listOf("filteredTotal", "pageInfo", "edges")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Contacts {
    var filteredTotal: Int? = null
    var pageInfo: PageInfo? = null
    var edges: List<Edge>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> pageInfo = PageInfoAdapter8.obj().fromJson(reader, customScalarAdapters)
        // The adapter stack works from the outside in. nullable() accepts a JSON null for the
        // whole list, list() walks the array, and obj() opens each element, so an element itself
        // cannot be null. For example, "edges": null gives null and "edges": [] gives an empty
        // list.
        2 -> edges = NodeAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If filteredTotal or pageInfo is missing, the !! throws NullPointerException. An object with
    // filteredTotal 3 and a pageInfo but no edges key builds Contacts with edges = null.
    return Contacts(filteredTotal = filteredTotal!!, pageInfo = pageInfo!!, edges = edges)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Contacts,
  ) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    writer.name("pageInfo")
    PageInfoAdapter8.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
