package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Writes the variables of ShareFlowSacSearchQuery. There is nothing to read, so fromJson always
 * throws.
 */
object CodeInputAdapter: Adapter<ShareFlowSacSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery) {
    // When code is Absent, the object is written with no keys at all.
    if (value.code is Optional.Present) {
      writer.name("code")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.code)
    }
  }
}
