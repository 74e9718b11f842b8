package app.adapter

import i6.b_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * The filter is only ever written as input. Reading it always throws.
 */
object ContactFilterAdapter : b_2<app.hermes.HermesContactsQueryFilter> {
  override fun a(reader: f_2, customScalarAdapters: p_2): app.hermes.HermesContactsQueryFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2, customScalarAdapters: p_2,
    value: app.hermes.HermesContactsQueryFilter
  ) {
    // Only fields wrapped as g0_2.c_2 are written. Any other field is left out of the object
    // entirely.
    if (value.snOnlyContacts is g0_2.c_2) {
      writer.o1("snOnlyContacts")
      i6.d_2.e(i6.d_2.l).b(writer,
          customScalarAdapters, value.snOnlyContacts)
    }
    if (value.crmOnlyContacts is g0_2.c_2) {
      writer.o1("crmOnlyContacts")
      i6.d_2.e(i6.d_2.l).b(writer,
          customScalarAdapters, value.crmOnlyContacts)
    }
    if (value.connectedContacts is g0_2.c_2) {
      writer.o1("connectedContacts")
      i6.d_2.e(i6.d_2.l).b(writer,
          customScalarAdapters, value.connectedContacts)
    }
    if (value.nameOrEmail is g0_2.c_2) {
      writer.o1("nameOrEmail")
      // nameOrEmail uses the i6.d_2.i adapter, while the three contact flags use i6.d_2.l.
      i6.d_2.e(i6.d_2.i).b(writer,
          customScalarAdapters, value.nameOrEmail)
    }
  }
}
