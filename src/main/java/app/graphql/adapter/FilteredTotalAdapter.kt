package app.graphql.adapter

import app.graphql.TotalLoansQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [TotalLoansQuery.Loans]. */
public object FilteredTotalAdapter: b_2<TotalLoansQuery.Loans> {
  private val RESPONSE_NAMES: List<String> = listOf("filteredTotal")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      TotalLoansQuery.Loans {
    // This field is required. A response lacking filteredTotal throws NullPointerException when
    // Loans is built, rather than falling back to zero.
    var filteredTotal: Int? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> filteredTotal = d_2.b.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return TotalLoansQuery.Loans(
      filteredTotal = filteredTotal!!
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: TotalLoansQuery.Loans
  ) {
    writer.o1("filteredTotal")
    d_2.b.b(writer, customScalarAdapters, value.filteredTotal)
  }
}
