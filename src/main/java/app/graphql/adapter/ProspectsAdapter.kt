/*
 * Reads and writes the ProspectsQuery data root. The optional prospects object is delegated to
 * PagedResultAdapter and stays null when the response has none.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProspectsAdapter : Adapter<ProspectsQuery.Data> {
  private val FIELD_NAMES = listOf("prospects")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProspectsQuery.Data {
    var prospects: ProspectsQuery.Prospects? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() wraps PagedResultAdapter so the nested JSON object is opened and closed around its
        // fields. The outer nullable() handles a JSON null before that happens.
        0 -> prospects = PagedResultAdapter.obj().nullable().fromJson(reader,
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
    // A null prospects is written as an explicit JSON null.
    PagedResultAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.prospects)
  }

  const val SIZE_HINT = 8
}
