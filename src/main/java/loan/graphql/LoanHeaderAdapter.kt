/*
 * Parses and writes LoanDetailsHeaderFragment. It reads __typename and tests it against the
 * LoanDetailsHeader type, and only on a match re-reads the same object with
 * OnLoanDetailsHeaderAdapter to fill the inline fragment. Serializing writes __typename, then the
 * fragment's fields into the same JSON object when the fragment exists.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object LoanHeaderAdapter : Adapter<LoanDetailsHeaderFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsHeaderFragment {
    var _typename: String? = null
    var onLoanDetailsHeader: LoanDetailsHeaderFragment.OnLoanDetailsHeader? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename stops parsing with IllegalStateException carrying the message below.
    check(_typename != null) {
      "__typename was not found"
    }
    // Read the inline fragment only when the typename matches its type
    if (possibleTypes("LoanDetailsHeader").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // Without the rewind, the fragment adapter would start after the fields already scanned and
      // miss them.
      reader.rewind()
      onLoanDetailsHeader = OnLoanDetailsHeaderAdapter.fromJson(reader, customScalarAdapters)
    }
    // onLoanDetailsHeader stays null whenever the typename does not match.
    return LoanDetailsHeaderFragment(
      __typename = _typename,
      onLoanDetailsHeader = onLoanDetailsHeader
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsHeaderFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.onLoanDetailsHeader?.let { OnLoanDetailsHeaderAdapter.toJson(writer, customScalarAdapters,
        it) }
  }
}
