package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import i6.Adapters
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

/**
 * This adapter is write-only, so reading it always throws.
 */
object GuidInputAdapter : Adapter<BottomSheetLoanQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): BottomSheetLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BottomSheetLoanQuery
  ) {
    // An absent guid omits the key entirely rather than writing it.
    if (value.guid is Optional.Present) {
      writer.o1("guid")
      Adapters.e(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
