/*
 * Reads a fragment's __typename and, only when that type satisfies the "LoanDetailsRequestInfo"
 * condition, rewinds and has RequestInfoAdapter parse the inline block. When the typename does not
 * match, the result carries the typename with a null block. toJson mirrors this by writing the
 * block's fields only when the block is present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsRequestInfoAdapter : Adapter<LoanDetailsRequestInfoFragment> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRequestInfoFragment {
    // Stays null unless the type condition below passes.
    var onLoanDetailsRequestInfo: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo? = null
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename raises an IllegalStateException with the given message rather than a
    // NullPointerException.
    val __typename__ = checkNotNull(__typename) { "__typename was not found" }

    // The object's variables and adapter context are passed to the evaluation along with the
    // typename; the final null argument is passed as is.
    if (possibleTypes("LoanDetailsRequestInfo").evaluate(customScalarAdapters.adapterContext.variables(), __typename__, customScalarAdapters.adapterContext,
        null)) {
      // Without this rewind, RequestInfoAdapter would start after the fields already consumed by
      // the typename loop.
      reader.rewind()
      onLoanDetailsRequestInfo = RequestInfoAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsRequestInfoFragment(
      __typename__,
      onLoanDetailsRequestInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRequestInfoFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null block adds no fields, so the output then holds only __typename.
    if (value.onLoanDetailsRequestInfo != null) {
      RequestInfoAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsRequestInfo)
    }
  }
}
