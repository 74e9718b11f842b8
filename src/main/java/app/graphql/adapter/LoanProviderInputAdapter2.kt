package app.graphql.adapter

import app.adapter.EmailScalarAdapter
import app.graphql.OrderAusMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Writes the variables of OrderAusMutation. Reading them back always throws.
 */
object LoanProviderInputAdapter2: Adapter<OrderAusMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation) {
    // An Absent GUID is left out of the object, while Present(null) is sent as an explicit null.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
    }

    // provider is always written, and it goes through EmailScalarAdapter rather than a built-in
    // adapter.
    writer.name("provider")
    EmailScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
  }
}
