package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object EmailServicerInputAdapter : b_2<CanCreatePartnerQuery> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      CanCreatePartnerQuery {
    // This type is only written as variables, so reading it always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
      value: CanCreatePartnerQuery) {
    writer.o1("email")
    d_2.a.b(writer, customScalarAdapters, value.email)
    // Both keys are always written; servicerId goes out under the key "servicerID".
    writer.o1("servicerID")
    d_2.a.b(writer, customScalarAdapters, value.servicerId)
  }
}
