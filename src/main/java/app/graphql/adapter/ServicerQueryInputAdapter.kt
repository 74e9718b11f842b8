package app.graphql.adapter

import app.graphql.PartnersQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Writes the variables of PartnersQuery. fromJson always throws because this type is only sent.
 */
object ServicerQueryInputAdapter: Adapter<PartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery) {
    // first and after are always written and use non-null adapters; the remaining four are
    // optional.
    writer.name("first")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.first)

    writer.name("after")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.after)

    // Each optional variable is sent only when Present. Absent omits the key, and Present(null)
    // sends null.
    if (value.servicerId is Optional.Present) {
      writer.name("servicerId")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.servicerId)
    }

    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.servicerGuid)
    }

    if (value.search is Optional.Present) {
      writer.name("search")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.search)
    }

    if (value.order is Optional.Present) {
      writer.name("order")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.order)
    }

    if (value.cobrandOnly is Optional.Present) {
      // The key on the wire is "getCobrandOnly", not the property name cobrandOnly.
      writer.name("getCobrandOnly")
      Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.cobrandOnly)
    }
  }
}
