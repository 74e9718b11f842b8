/*
 * Reads and writes LoanDetailsContinueLoanAppFragment, which holds __typename and an optional
 * inline fragment. fromJson scans for __typename first. If that type matches
 * LoanDetailsContinueLoanApp, it rewinds and lets OnLoanDetailsContinueLoanAppAdapter parse the
 * same object. toJson writes __typename and hands the fragment's fields to that adapter when they
 * are present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ContinueLoanAppAdapter : Adapter<LoanDetailsContinueLoanAppFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsContinueLoanAppFragment {
    var _typename: String? = null
    var onLoanDetailsContinueLoanApp: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp?
        = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename fails here with IllegalStateException, because the type check
    // below needs it.
    check(_typename != null) {
      "__typename was not found"
    }
    // Read the inline fragment only when the typename matches its type
    if (possibleTypes("LoanDetailsContinueLoanApp").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding sends the reader back to the start of the object, because the loop above has
      // already moved past the fields the inline fragment reads.
      reader.rewind()
      onLoanDetailsContinueLoanApp =
          OnLoanDetailsContinueLoanAppAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsContinueLoanAppFragment(
      __typename = _typename,
      onLoanDetailsContinueLoanApp = onLoanDetailsContinueLoanApp
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsContinueLoanAppFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When the typename did not match, this is null and only __typename is written.
    value.onLoanDetailsContinueLoanApp?.let {
        OnLoanDetailsContinueLoanAppAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
