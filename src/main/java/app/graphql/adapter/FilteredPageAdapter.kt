/*
 * Maps the contacts page of ExternalContactsQuery to and from JSON: a required filteredTotal
 * count, a required pageInfo object and an optional list of optional edges. fromJson collects
 * whichever of the three names appear, in any order, then builds the Contacts value. toJson always
 * writes all three in a fixed order.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FilteredPageAdapter : Adapter<ExternalContactsQuery.Contacts> {
  private val FIELD_NAMES = listOf("filteredTotal", "pageInfo", "edges")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactsQuery.Contacts {
    var filteredTotal: Int? = null
    var pageInfo: ExternalContactsQuery.PageInfo? = null
    var edges: List<ExternalContactsQuery.Edge?>? = null
    // Each matched name assigns its variable, so a duplicate key overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            pageInfo =
                PageInfoAdapter12.obj()
                    .fromJson(reader, customScalarAdapters)
        // Read the wrappers from the inside out: each edge object may be null, the list holds
        // them, and the whole list may be null. So both [null, {...}] and a null edges parse.
        2 ->
            edges =
                NodeDataAdapter2.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // filteredTotal and pageInfo use !!, so a response missing either throws a
    // NullPointerException here. edges may stay null.
    return ExternalContactsQuery.Contacts(
        filteredTotal = filteredTotal!!,
        pageInfo = pageInfo!!,
        edges = edges,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExternalContactsQuery.Contacts
  ) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    writer.name("pageInfo")
    PageInfoAdapter12.obj()
        .toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeDataAdapter2.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.edges)
  }

  const val SIZE_HINT = 8
}
