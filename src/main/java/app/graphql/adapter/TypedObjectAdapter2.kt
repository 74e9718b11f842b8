/*
 * Converts LoanDetails, which pairs its __typename with a fragment that TypenameAdapter4 parses
 * from the same JSON object. fromJson makes two passes over that object: first for __typename,
 * then, after rewinding, for the fragment. toJson writes __typename and then hands the fragment to
 * the same writer.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import loan.graphql.TypenameAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedObjectAdapter2 : Adapter<LoanDetailsQuery.LoanDetails> {
  private val FIELD_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsQuery.LoanDetails {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from its start to parse the fragment fields.
    reader.rewind()
    // The rewind works only with a reader that can go back, so this adapter relies on its caller
    // to supply one.
    val loanDetailsFragment = TypenameAdapter4.fromJson(reader, customScalarAdapters)
    // __typename is required; if it was never seen, the !! throws after the fragment has already
    // been parsed.
    return LoanDetailsQuery.LoanDetails(
        typename = typename!!,
        loanDetailsFragment = loanDetailsFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsQuery.LoanDetails
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written before the fragment, so its output follows __typename directly on the
    // same writer.
    TypenameAdapter4.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
  }

  const val SIZE_HINT = 8
}
