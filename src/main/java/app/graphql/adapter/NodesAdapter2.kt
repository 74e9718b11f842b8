/*
 * Converts the JSON object holding an optional nodes array to and from
 * ShareFlowSearchAppUsersQuery.AppUsers. Each element is an object handled by ContactInfoAdapter3,
 * and the adapter chain lets both the whole array and any single element be null.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes [ShareFlowSearchAppUsersQuery.AppUsers]. */
public object NodesAdapter2: Adapter<ShareFlowSearchAppUsersQuery.AppUsers> {
  private val RESPONSE_NAMES: List<String> = listOf("nodes")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchAppUsersQuery.AppUsers {
    var nodes: List<ShareFlowSearchAppUsersQuery.Node?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain reads outside-in: {"nodes": null} gives null, and {"nodes": [{...}, null]}
        // gives a two-item list whose second entry is null. An absent key also leaves nodes null,
        // so the two cases look the same.
        0 -> nodes = ContactInfoAdapter3.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSearchAppUsersQuery.AppUsers(
      nodes = nodes
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchAppUsersQuery.AppUsers
  ) {
    writer.name("nodes")
    ContactInfoAdapter3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.nodes)
  }
}
