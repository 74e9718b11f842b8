package app.adapter

import app.hermes.CreateLoanDocType
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

object NamedInputAdapter : b_2<CreateLoanDocType> {
  // Input types are only ever written, never read
  override fun a(reader: f_2, customScalarAdapters: p_2): CreateLoanDocType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreateLoanDocType,
  ) {
    // name is always written, but the next two fields are checked separately, so either, both or
    // neither key may follow it.
    writer.o1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    // Optional fields are written only when present
    if (value.description is g0_2.c_2) {
      writer.o1("description")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.description)
    }
    if (value.disclosurePackageGuid is g0_2.c_2) {
      writer.o1("disclosurePackageGuid")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.disclosurePackageGuid)
    }
  }
}
