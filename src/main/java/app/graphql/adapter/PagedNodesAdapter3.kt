/*
 * Converts one page of servicer profiles from ServicerProfilesQuery: page info, the filtered total
 * count and the list of nodes. fromJson gathers the three values in whatever order the keys
 * arrive, then checks the two required ones while building the result. toJson writes all three
 * keys in a fixed order. Nodes go through UserProfileAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedNodesAdapter3 : Adapter<ServicerProfilesQuery.ServicerProfiles> {
    /**
     * Indices 0 to 2 of this list are the values matched by the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.ServicerProfiles {
      var pageInfo: ServicerProfilesQuery.PageInfo? = null
      var filteredTotal: Int? = null
      var nodes: List<ServicerProfilesQuery.Node?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfoAdapter6.obj().fromJson(reader, customScalarAdapters)
          // IntAdapter is non-null, so filteredTotal is read as a plain number, such as 42.
          1 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          // Null entries are kept here, unlike lists that are filtered: [a, null] stays [a, null],
          // matching the List<Node?> type.
          2 -> nodes =
              UserProfileAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo and filteredTotal must both have been read. A missing key makes its !! throw
      // NullPointerException.
      return ServicerProfilesQuery.ServicerProfiles(
        pageInfo = pageInfo!!,
        filteredTotal = filteredTotal!!,
        nodes = nodes
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServicerProfilesQuery.ServicerProfiles
    ) {
      writer.name("pageInfo")
      PageInfoAdapter6.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      UserProfileAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
