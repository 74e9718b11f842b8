/*
 * Converts LoanDetailFragment.Section_loan between JSON and objects. fromJson reads only
 * __typename, then rewinds so that AlertAdapter can parse the same object into
 * loanDetailLoanSectionFragment. toJson writes __typename and then lets AlertAdapter append the
 * fragment's fields into that same JSON object, so the type name and the fragment fields share one
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanDetailFragment.Section_loan as SectionLoan

public object StatusAdapter : Adapter<SectionLoan> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionLoan {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the fragment fields from the start of the object again
    reader.rewind()
    val fragment = AlertAdapter.fromJson(reader, customScalarAdapters)
    return SectionLoan(
        __typename = __typename!!,
        loanDetailLoanSectionFragment = fragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SectionLoan,
  ) {
    "__typename".let { writer.name(it) }
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AlertAdapter.toJson(writer, customScalarAdapters, value.loanDetailLoanSectionFragment)
  }
}
