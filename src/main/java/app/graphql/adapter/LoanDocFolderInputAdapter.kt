package app.graphql.adapter

import app.graphql.TalreDorFolderQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoanDocFolderInputAdapter : b_2<TalreDorFolderQuery> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      TalreDorFolderQuery {
    // This adapter only serializes, so reading through it always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: TalreDorFolderQuery
  ) {
    // Both fields are always written, in this order.
    writer.o1("loanDocFolder")
    d_2.a.b(writer, customScalarAdapters, value.loanDocFolder)
    writer.o1("hasDrafts")
    d_2.f.b(writer, customScalarAdapters, value.hasDrafts)
  }
}
