package app.adapter

import app.hermes.OrderVOIEInput
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Keys and their order match ContactInputAdapter, though this writes OrderVOIEInput, so a key
 * change in one is not carried into the other.
 */
object ContactDetailsInputAdapter : b_2<OrderVOIEInput> {
  // Input types are only ever written, never read
  override fun a(reader: f_2, customScalarAdapters: p_2): OrderVOIEInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: OrderVOIEInput,
  ) {
    writer.o1("email")
    d_2.a.b(writer, customScalarAdapters, value.email)
    writer.o1("first_name")
    d_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.o1("last_name")
    d_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.o1("ssn")
    d_2.a.b(writer, customScalarAdapters, value.ssn)
    writer.o1("dob")
    d_2.a.b(writer, customScalarAdapters, value.dob)
    writer.o1("street1")
    d_2.a.b(writer, customScalarAdapters, value.street1)
    // Optional fields are written only when present
    if (value.street2 is g0_2.c_2) {
      // When street2 is not a g0_2.c_2, the street2 key is skipped entirely.
      writer.o1("street2")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.street2)
    }
    writer.o1("city")
    d_2.a.b(writer, customScalarAdapters, value.city)
    writer.o1("state")
    d_2.a.b(writer, customScalarAdapters, value.state)
    writer.o1("zip")
    d_2.a.b(writer, customScalarAdapters, value.zip)
    writer.o1("phone")
    d_2.a.b(writer, customScalarAdapters, value.phone)
  }
}
