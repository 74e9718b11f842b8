package app.adapter

import app.hermes.CashOutReason
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object CashOutReasonAdapter : b_2<CashOutReason> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CashOutReason {
    // A null raw value throws NullPointerException here, so fromRawValue only sees non-null
    // strings.
    val rawValue = reader.Y()!!
    return CashOutReason.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CashOutReason,
  ) {
    writer.v(value.rawValue)
  }
}
