package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanGuidsInputAdapter : b_2<BorrowerContextCheckQuery> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      BorrowerContextCheckQuery {
    // This adapter only writes. Reading always throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      BorrowerContextCheckQuery) {
    // Each key is written only when its value is a g0_2.c_2. Otherwise the key is left out of the
    // object entirely.
    if (value.appUserGuid is g0_2.c_2) {
      writer.o1("appUserGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.appUserGuid)
    }

    if (value.loanGuid is g0_2.c_2) {
      writer.o1("loanGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.loanGuid)
    }

    if (value.loanAppGuid is g0_2.c_2) {
      writer.o1("loanAppGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.loanAppGuid)
    }
  }
}
