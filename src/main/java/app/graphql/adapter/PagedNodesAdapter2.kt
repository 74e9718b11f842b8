/*
 * Maps the paged users result of AppUsersQuery: page info, a filtered total count and a list of
 * user nodes. fromJson reads each key into a local, passing page info to
 * BidirectionalPageInfoAdapter and each node to UserDataAdapter. It then enforces the two required
 * fields. toJson writes the keys back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * pageInfo
 * filteredTotal
 * nodes
 */
public object PagedNodesAdapter2 : Adapter<AppUsersQuery.AppUsers> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUsersQuery.AppUsers {
    var pageInfo: AppUsersQuery.PageInfo? = null
    var filteredTotal: Int? = null
    var nodes: List<AppUsersQuery.Node?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() here, so pageInfo must be a non-null object.
        0 -> pageInfo = BidirectionalPageInfoAdapter.obj().fromJson(reader,
            customScalarAdapters)
        1 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        // Read inside out, the chain makes each node nullable and the whole array nullable. For
        // example, [null, {...}] yields a two-entry list whose first entry is null.
        2 -> nodes =
            UserDataAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing pageInfo or filteredTotal throws from its !!, while nodes may stay null.
    return AppUsersQuery.AppUsers(
      pageInfo = pageInfo!!,
      filteredTotal = filteredTotal!!,
      nodes = nodes
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUsersQuery.AppUsers,
  ) {
    writer.name("pageInfo")
    BidirectionalPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

    writer.name("nodes")
    UserDataAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
