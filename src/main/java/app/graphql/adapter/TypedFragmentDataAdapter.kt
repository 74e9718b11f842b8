/*
 * Reads a ValvoRio object whose content is supplied by a fragment. fromJson takes __typename
 * first, rewinds, and lets ContentBlockAdapter parse the same object. toJson writes __typename
 * followed by the fragment's fields into one flat object.
 */
package app.graphql.adapter

import app.graphql.ValvoRioQuery
import loan.graphql.ContentBlockAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentDataAdapter : Adapter<ValvoRioQuery.ValvoRio> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ValvoRioQuery.ValvoRio {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is matched in this first pass; the fragment's fields are read after the
        // rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads its own fields
    reader.rewind()
    // This depends on the rewind above working, which needs a buffered reader. The fragment
    // adapter then reads from the start of the object.
    val valvoRioItemsFragment = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw, so the object is rejected even though
    // valvoRioItemsFragment was read.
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
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ContentBlockAdapter.toJson(writer, customScalarAdapters, value.valvoRioItemsFragment)
  }
}
