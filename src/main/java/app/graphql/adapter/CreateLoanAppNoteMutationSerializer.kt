package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object CreateLoanAppNoteMutationSerializer : b_2<CreateLoanAppNoteMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateLoanAppNoteMutation {
    // Only writing is supported; reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreateLoanAppNoteMutation
  ) {
    // Both guid and note are always written, in this order.
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("note")
    d_2.a.b(writer, customScalarAdapters, value.note)
  }
}
