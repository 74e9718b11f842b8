/*
 * Maps a document-definition item with id, name and an optional description to
 * PaginatedServicerLoanDocDefinitionFragment, imported as Item, and back. id and name must be
 * present, since fromJson forces them with !!, while description may be absent or null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.PaginatedServicerLoanDocDefinitionFragment as Item

public object ItemAdapter : Adapter<Item> {
  private val FIELD_NAMES: List<String> = listOf("id", "name", "description")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Item {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter lets description be JSON null; in toJson the same adapter writes
        // an explicit null, so reading {"id":"1","name":"N"} and writing it back gives
        // {"id":"1","name":"N","description":null}.
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return Item(
          id = id!!,
          name = name!!,
          description = description
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Item,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
