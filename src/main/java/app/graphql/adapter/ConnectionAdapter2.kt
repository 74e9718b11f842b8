/*
 * Converts the RecentContacts connection of GetRecentContactsQuery between JSON and
 * RecentContacts, passing page info to PageInfoAdapter4 and each node to ProspectRecordAdapter.
 * fromJson stores each value in a local holder, chosen by the index selectName returns, and builds
 * the result after the loop; toJson writes the three keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.Node
import app.graphql.GetRecentContactsQuery.PageInfo
import app.graphql.GetRecentContactsQuery.RecentContacts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConnectionAdapter2 : Adapter<RecentContacts> {
   /**
    * Each name's position is the branch number in fromJson, so "nodes" must stay third to reach
    * branch 2.
    */
   val RESPONSE_NAMES = listOf("pageInfo", "filteredTotal", "nodes")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentContacts {
      var _pageInfo: PageInfo? = null
      var _filteredTotal: Int? = null
      var _nodes: List<Node?>? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _pageInfo = PageInfoAdapter4.obj().fromJson(reader, customScalarAdapters)
            1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
            // The chain allows both a null list and null items, so nodes: [null, {...}] gives a
            // two-item list whose first item is null.
            2 -> _nodes = ProspectRecordAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      // A missing pageInfo or filteredTotal leaves its holder null and the !! throws, while nodes
      // may stay null.
      return RecentContacts(
         pageInfo = _pageInfo!!,
         filteredTotal = _filteredTotal!!,
         nodes = _nodes
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentContacts) {
      writer.name("pageInfo")
      PageInfoAdapter4.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      ProspectRecordAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
   }
}
