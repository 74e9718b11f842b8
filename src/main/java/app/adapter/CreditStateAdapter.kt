package app.adapter

import app.hermes.CreditState
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object CreditStateAdapter : b_2<CreditState> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CreditState {
    // A null raw value throws NullPointerException here instead of reaching fromRawValue.
    val rawValue = reader.Y()!!
    return CreditState.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreditState,
  ) {
    writer.v(value.rawValue)
  }
}
