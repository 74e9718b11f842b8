package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

/**
 * This adapter is write-only. search and pageSize are each written only when Present, so either
 * key, both or neither may appear.
 */
object SearchInputAdapter : Adapter<GetChatBorrowersQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetChatBorrowersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatBorrowersQuery
  ) {
    if (value.search is Optional.Present) {
      writer.o1("search")
      Adapters.e(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.o1("pageSize")
      Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
