package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads one page of external contacts: a filtered total, page info and an optional list of edges.
 */
object FilteredPageAdapter : Adapter<ExternalContactsQuery.Contacts> {
  private val FIELD_NAMES = listOf("filteredTotal", "pageInfo", "edges")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactsQuery.Contacts {
    var filteredTotal: Int? = null
    var pageInfo: ExternalContactsQuery.PageInfo? = null
    // Both the list and each entry in it may be null, matching the two nullable wrappers used
    // below.
    var edges: List<ExternalContactsQuery.Edge?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> filteredTotal = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            pageInfo =
                Adapters.wrapped(PageInfoAdapter12)
                    .fromJson(reader, customScalarAdapters)
        2 ->
            edges =
                Adapters.nullable(
                        Adapters.list(
                            Adapters.nullable(
                                Adapters.wrapped(NodeDataAdapter2)
                            )
                        )
                    )
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // filteredTotal and pageInfo must be present or the !! throws. edges stays null when the field
    // is absent.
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
    // Fields are written in FIELD_NAMES order with the same adapters fromJson uses, so a value
    // read here writes back in the same shape.
    writer.name("filteredTotal")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    writer.name("pageInfo")
    Adapters.wrapped(PageInfoAdapter12)
        .toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    Adapters.nullable(
            Adapters.list(
                Adapters.nullable(Adapters.wrapped(NodeDataAdapter2))
            )
        )
        .toJson(writer, customScalarAdapters, value.edges)
  }

  const val SIZE_HINT = 8
}
