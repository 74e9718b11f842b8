package app.graphql.adapter

import app.graphql.ValvoRioQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import loan.graphql.ContentBlockAdapter
import m6.JsonReader
import m6.JsonWriter

object TypedFragmentDataAdapter : Adapter<ValvoRioQuery.ValvoRio> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ValvoRioQuery.ValvoRio {
    // __typename is required. If it is absent, typename!! throws, but only after the fragment
    // adapter has already read the object.
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads its own fields
    reader.Y0()
    // This reads the same object the typename loop consumed, so the fragment sees "__typename" as
    // well.
    val valvoRioItemsFragment = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
    return ValvoRioQuery.ValvoRio(
      typename!!,
      valvoRioItemsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValvoRioQuery.ValvoRio
  ) {
    writer.o1("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No key is written before this call, so the fragment's fields land in the same object as
    // __typename.
    ContentBlockAdapter.toJson(writer, customScalarAdapters, value.valvoRioItemsFragment)
  }
}
