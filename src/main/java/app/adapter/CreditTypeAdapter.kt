package app.adapter

import app.hermes.CreditType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object CreditTypeAdapter : b_2<CreditType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CreditType {
    // The !! fails with NullPointerException on a null raw value before fromRawValue runs.
    val rawValue = reader.Y()!!
    return CreditType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreditType,
  ) {
    writer.v(value.rawValue)
  }
}
