/*
 * Converts a JSON object with one required integer, filteredTotal, to and from
 * TotalLoansQuery.Loans. fromJson scans the object's keys, keeps the last filteredTotal it sees
 * and then builds the value, while toJson writes the single pair back.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [TotalLoansQuery.Loans]. */
public object FilteredTotalAdapter: Adapter<TotalLoansQuery.Loans> {
  private val RESPONSE_NAMES: List<String> = listOf("filteredTotal")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TotalLoansQuery.Loans {
    var filteredTotal: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An object without filteredTotal, such as {}, leaves the variable null, and the non-null
    // assertion throws NullPointerException; {"filteredTotal": 12} yields Loans(filteredTotal =
    // 12).
    return TotalLoansQuery.Loans(
      filteredTotal = filteredTotal!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TotalLoansQuery.Loans
  ) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
  }
}
