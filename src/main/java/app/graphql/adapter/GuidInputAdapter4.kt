package app.graphql.adapter

import app.graphql.LoanDocUrlQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object GuidInputAdapter4 : Adapter<LoanDocUrlQuery> {

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoanDocUrlQuery {
    // This always throws, so this type can only be written, never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDocUrlQuery,
  ) {
    // Only guid is written.
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
