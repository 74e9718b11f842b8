/*
 * Reads and writes a LoanDetailsGroupFragment, where the LoanDetailsGroup fields are filled only
 * when __typename matches that type. fromJson finds __typename and tests it against the possible
 * types. Only on a match does it rewind and read the fragment through TitleRowsAdapter. toJson
 * writes the fragment keys only when onLoanDetailsGroup is set.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsGroupFragmentAdapter : Adapter<LoanDetailsGroupFragment> {
  private val typenameKeys: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsGroupFragment {
    var typename: String? = null
    var loanDetailsGroup: LoanDetailsGroupFragment.LoanDetailsGroup? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename fails here with IllegalStateException, before any type test.
    check(typename != null) {
      "__typename was not found"
    }
    // Only a LoanDetailsGroup carries the fragment fields.
    if (possibleTypes("LoanDetailsGroup").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      loanDetailsGroup = TitleRowsAdapter.fromJson(reader, customScalarAdapters)
    }
    // For any typename that does not match, onLoanDetailsGroup stays null and the reader is not
    // rewound.
    return LoanDetailsGroupFragment(
      typename = typename,
      onLoanDetailsGroup = loanDetailsGroup
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsGroupFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Writing nothing for null mirrors fromJson, which leaves the field null for types that do not
    // match.
    if (value.onLoanDetailsGroup != null) {
      TitleRowsAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsGroup)
    }
  }
}
