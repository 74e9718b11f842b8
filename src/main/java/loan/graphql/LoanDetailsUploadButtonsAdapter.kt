/*
 * Reads and writes LoanDetailsUploadButtonsFragment, whose inline fragment part is present only
 * when the object's __typename matches LoanDetailsUploadButtons. fromJson first reads __typename
 * and then evaluates a possibleTypes condition. On a match it rewinds the reader and lets
 * DisabledMessageAdapter parse the same object. toJson writes __typename and appends the fragment
 * fields only when they are set.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object LoanDetailsUploadButtonsAdapter : Adapter<LoanDetailsUploadButtonsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsUploadButtonsFragment {
    var __typename: kotlin.String? = null
    var onLoanDetailsUploadButtons: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons? =
        null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val checkedTypename = __typename
    // Fails with an IllegalStateException carrying this message, rather than a
    // NullPointerException, when the key is absent.
    checkNotNull(checkedTypename) {
      "__typename was not found"
    }
    val typename =
        checkedTypename
    val condition = possibleTypes("LoanDetailsUploadButtons")
    // For example, __typename "LoanDetailsUploadButtons" matches and fills
    // onLoanDetailsUploadButtons, while any other type name leaves it null.
    if (condition.evaluate(customScalarAdapters.adapterContext.variables(), typename,
         customScalarAdapters.adapterContext, null)) {
      // Read the fragment fields from the start of the object again
      reader.rewind()
      onLoanDetailsUploadButtons = DisabledMessageAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsUploadButtonsFragment(typename, onLoanDetailsUploadButtons)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsUploadButtonsFragment,
  ) {
    "__typename".let { writer.name(it) }
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // For non-matching types, skipping the null part leaves an object that holds only __typename.
    if (value.onLoanDetailsUploadButtons != null) {
      DisabledMessageAdapter.toJson(writer, customScalarAdapters,
          value.onLoanDetailsUploadButtons)
    }
  }
}
