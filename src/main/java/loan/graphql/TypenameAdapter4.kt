/*
 * Builds a LoanDetailsFragment by reading the same JSON object three times. The first pass takes
 * __typename. After a rewind, the context adapter reads the object, and after another rewind, the
 * rows adapter does. Each sub-adapter picks its own fields from the whole object. toJson writes
 * __typename and then lets both sub-adapters write into that same object, so their fields merge
 * into it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

/**
 * Adapter for [LoanDetailsFragment].
 */
object TypenameAdapter4 : Adapter<LoanDetailsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsFragment {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without this rewind, the context adapter would start where the typename loop stopped and
    // would miss the earlier fields.
    reader.rewind()
    val contextFragment =
        LoanDetailsContextAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val rowsFragment =
        LoanDetailsRowsAdapter.fromJson(reader, customScalarAdapters)
    return LoanDetailsFragment(
        __typename = typename!!,
        contextFragment = contextFragment,
        rowsFragment = rowsFragment
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name call comes before this, because the sub-adapters write their own keys directly
    // beside __typename.
    LoanDetailsContextAdapter.toJson(writer,
        customScalarAdapters, value.contextFragment)
    LoanDetailsRowsAdapter.toJson(writer,
        customScalarAdapters, value.rowsFragment)
  }
}
