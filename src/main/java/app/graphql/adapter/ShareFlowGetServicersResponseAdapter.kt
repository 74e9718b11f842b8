package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

object ShareFlowGetServicersResponseAdapter : b_2<ShareFlowGetServicersQuery> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ShareFlowGetServicersQuery {
    // This adapter only writes the query's variables; any attempt to read one always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ShareFlowGetServicersQuery
  ) {
    // Any other kind of value leaves the "numberOfServicers" key out of the output entirely.
    if (value.numberOfServicers is g0_2.c_2) {
      writer.o1("numberOfServicers")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.numberOfServicers)
    }
  }
}
