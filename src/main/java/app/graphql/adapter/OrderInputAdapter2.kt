package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Writes the single variable of RefreshVoieMutation. orderGuid is required and always sent, and
 * reading throws.
 */
object OrderInputAdapter2 : Adapter<RefreshVoieMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation) {
    writer.name("orderGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}
