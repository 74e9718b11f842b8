/*
 * Converts the JSON object that holds the required loanDetails object to and from
 * LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData. The nested object is handled by
 * TypedFragmentAdapter4 wrapped with obj(true), which opens and closes that inner object, while
 * this adapter deals only with the surrounding key.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Reads and writes [LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData]. */
public object LoanDetailsAdapter3: Adapter<LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData>
    {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetails")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData {
    // Stays null until the loanDetails key is read. The true passed to obj below is its buffered
    // flag: the inner object is read in full before the wrapped adapter runs, so that adapter may
    // rewind within it.
    var loanDetails: LoanDetailsLoanProgressQuery.LoanDetails? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // loanDetails is required, and an absent key makes the non-null assertion throw
        // NullPointerException. Writing uses the same TypedFragmentAdapter4.obj(true) wrapping,
        // so change both together.
        0 -> loanDetails = TypedFragmentAdapter4.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData(
      loanDetails = loanDetails!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData
  ) {
    writer.name("loanDetails")
    TypedFragmentAdapter4.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
  }
}
