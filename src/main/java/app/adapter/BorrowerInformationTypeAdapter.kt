package app.adapter

import app.hermes.BorrowerInformationType
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Each key is written immediately before its value, so moving or dropping one line of a pair
 * misaligns the output.
 */
object BorrowerInformationTypeAdapter : b_2<BorrowerInformationType> {
  // Input types are only ever written, never read
  override fun a(reader: f_2, customScalarAdapters: p_2): BorrowerInformationType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: BorrowerInformationType,
  ) {
    writer.o1("userGuid")
    d_2.a.b(writer, customScalarAdapters, value.userGuid)
    writer.o1("firstName")
    d_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.o1("lastName")
    d_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.o1("dob")
    d_2.a.b(writer, customScalarAdapters, value.dob)
    // Optional fields are written only when present
    if (value.borrowerType is g0_2.c_2) {
      // When borrowerType is not a g0_2.c_2, the borrowerType key is left out entirely.
      writer.o1("borrowerType")
      d_2.e(d_2.b(CreditBorrowerTypeAdapter)).b(writer, customScalarAdapters, value.borrowerType)
    }
    writer.o1("ssn")
    d_2.a.b(writer, customScalarAdapters, value.ssn)
  }
}
