/*
 * Writes the single loanGuid variable of TalreDorLoanDetailsQuery into an already open JSON
 * object. Reading is rejected with an IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.TalreDorLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidInputAdapter4: Adapter<TalreDorLoanDetailsQuery> {
  /**
   * Any attempt to decode this input type from a response fails at once, without consuming
   * anything from the reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorLoanDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorLoanDetailsQuery,
  ) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }
}
