package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Writes the variables of [GetRecentContactsQuery]; reading them is not supported. */
public object ContactInputAdapter: b_2<GetRecentContactsQuery> {
  /**
   * Writes ownerGuid, ownerType and contactType in that order, each without any condition.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetRecentContactsQuery
  ) {
    writer.o1("ownerGuid")
    d_2.a.b(writer, customScalarAdapters, value.ownerGuid)
    writer.o1("ownerType")
    d_2.a.b(writer, customScalarAdapters, value.ownerType)
    writer.o1("contactType")
    d_2.a.b(writer, customScalarAdapters, value.contactType)
  }

  /**
   * Always throws IllegalStateException, because this adapter serves only the write direction.
   */
  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetRecentContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }
}
