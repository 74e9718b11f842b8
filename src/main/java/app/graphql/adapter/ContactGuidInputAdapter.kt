package app.graphql.adapter

import app.graphql.HermesContactQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Serializes the query's contactGuid variable. This adapter is only ever written, never read.
 */
object ContactGuidInputAdapter : Adapter<HermesContactQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HermesContactQuery
  ) {
    writer.name("contactGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contactGuid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactQuery {
    // Reading this type is never valid, so every call throws.
    throw IllegalStateException("Input type used in output position")
  }
}
