package app.graphql.adapter

import app.graphql.FullLoanQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.NullableStringAdapter
import i6.Optional
import i6.present
import m6.JsonReader
import m6.JsonWriter

internal object OptionalGuidInputAdapter : Adapter<FullLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullLoanQuery,
  ) {
    // Absent leaves "guid" out of the output entirely; Present(null) still writes the key with an
    // explicit null.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.guid as Optional.Present<kotlin.String?>)
    }
  }
}
