package app.adapter

import app.hermes.CRMContactVendor
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object CRMContactVendorAdapter : b_2<CRMContactVendor> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CRMContactVendor {
    // A null raw value stops here with NullPointerException, so fromRawValue only ever receives a
    // non-null string.
    val rawValue = reader.Y()!!
    return CRMContactVendor.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CRMContactVendor,
  ) {
    writer.v(value.rawValue)
  }
}
