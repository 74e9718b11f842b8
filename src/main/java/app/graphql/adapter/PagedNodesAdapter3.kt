package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object PagedNodesAdapter3 : Adapter<ServicerProfilesQuery.ServicerProfiles> {
    /**
     * Index order: 0 pageInfo, 1 filteredTotal, 2 nodes. The when branches depend on it.
     */
    private val RESPONSE_NAMES = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.ServicerProfiles {
      var pageInfo: ServicerProfilesQuery.PageInfo? = null
      var filteredTotal: Int? = null
      var nodes: List<ServicerProfilesQuery.UserProfile>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = Adapters.d(PageInfoAdapter6, false, 1, null).fromJson(reader, customScalarAdapters)
          1 -> filteredTotal = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> nodes =
              Adapters.b(Adapters.a(Adapters.b(Adapters.d(UserProfileAdapter, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo and filteredTotal are required, and if either key is missing, !! throws
      // NullPointerException. Only nodes may be absent.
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
      // Uses the same adapter chains and key order as fromJson, so a written page reads back the
      // same way.
      writer.o1("pageInfo")
      Adapters.d(PageInfoAdapter6, false, 1, null).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.o1("filteredTotal")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.o1("nodes")
      Adapters.b(Adapters.a(Adapters.b(Adapters.d(UserProfileAdapter, false, 1, null)))).toJson(writer, customScalarAdapters, value.nodes)
    }
  }
