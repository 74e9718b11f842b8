package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoanGuidsInputAdapter2 : b_2<PushMessageRecordMetaDataQuery> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      PushMessageRecordMetaDataQuery {
    // This type is only written as variables, so reading it always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
      value: PushMessageRecordMetaDataQuery) {
    // Only g0_2.c_2 values are written. Any other value leaves the key out entirely, so both keys
    // may be absent.
    if (value.loanGuid is g0_2.c_2) {
      writer.o1("loanGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is g0_2.c_2) {
      writer.o1("loanAppGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
