package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Writes the variables of [ServicerProfilesQuery]; optional ones only when present. */
public object PageInputAdapter2: b_2<ServicerProfilesQuery> {
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ServicerProfilesQuery
  ) {
    // first and after are written without any condition.
    writer.o1("first")
    d_2.b.b(writer, customScalarAdapters, value.first)
    writer.o1("after")
    d_2.a.b(writer, customScalarAdapters, value.after)
    // search and order are written only when they are g0_2.c_2. Any other value leaves the key out
    // of the output entirely.
    if (value.search is g0_2.c_2) {
      writer.o1("search")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.search)
    }
    if (value.order is g0_2.c_2) {
      writer.o1("order")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.order)
    }
  }

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      ServicerProfilesQuery {
    throw IllegalStateException("Input type used in output position")
  }
}
