package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoansAdapter : b_2<PaginatedLoansQuery.Data> {
  override fun a(reader: f_2, customScalarAdapters: p_2): PaginatedLoansQuery.Data {
    var loans: PaginatedLoansQuery.Loans? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is the position of "loans" in RESPONSE_NAMES, so the list and the branches must
        // stay in step.
        0 -> loans = d_2.b(d_2.c(ElementLoansAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "loans" gives Data with null loans, not an error.
    return PaginatedLoansQuery.Data(loans = loans)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PaginatedLoansQuery.Data) {
    writer.o1("loans")
    d_2.b(d_2.c(ElementLoansAdapter, false)).b(writer, customScalarAdapters, value.loans)
  }

  private val RESPONSE_NAMES: List<String> = listOf("loans")
}
