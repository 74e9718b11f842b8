package app.graphql.adapter

import app.graphql.ProspectsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level data of the prospects query. Its single prospects field may be null.
 */
object ProspectsAdapter : Adapter<ProspectsQuery.Data> {
  private val FIELD_NAMES = listOf("prospects")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProspectsQuery.Data {
    var prospects: ProspectsQuery.Prospects? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A null field stays null. Only a non-null object is handed to PagedResultAdapter.
        0 -> prospects = Adapters.nullable(Adapters.wrapped(PagedResultAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ProspectsQuery.Data(
        prospects = prospects,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProspectsQuery.Data
  ) {
    writer.name("prospects")
    Adapters.nullable(Adapters.wrapped(PagedResultAdapter)).toJson(writer, customScalarAdapters,
        value.prospects)
  }

  const val SIZE_HINT = 8
}
