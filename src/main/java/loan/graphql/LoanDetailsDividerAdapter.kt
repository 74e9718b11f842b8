/*
 * Decodes and encodes a LoanDetailsDividerFragment, whose body is filled only when the object's
 * __typename is LoanDetailsDivider. fromJson reads __typename first, then rewinds and hands the
 * same object to PlaceholderAdapter. toJson writes __typename and lets PlaceholderAdapter add its
 * fields into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsDividerFragment.OnLoanDetailsDivider
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object LoanDetailsDividerAdapter : Adapter<LoanDetailsDividerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsDividerFragment {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename fails here with an IllegalStateException carrying this
    // message, because the type check below needs it.
    val __typename = checkNotNull(typename) { "__typename was not found" }
    var onLoanDetailsDivider: OnLoanDetailsDivider? = null
    if (possibleTypes("LoanDetailsDivider").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The loop above has already consumed the object, so the reader must go back to its start
      // before PlaceholderAdapter reads it. With __typename "LoanDetailsDivider" the field is
      // filled; with any other name it stays null.
      reader.rewind()
      onLoanDetailsDivider = PlaceholderAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsDividerFragment(
      __typename = __typename,
      onLoanDetailsDivider = onLoanDetailsDivider
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsDividerFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.onLoanDetailsDivider != null) {
      PlaceholderAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsDivider)
    }
  }
}
