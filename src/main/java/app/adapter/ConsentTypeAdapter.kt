package app.adapter

import app.hermes.ConsentType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object ConsentTypeAdapter : b_2<ConsentType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): ConsentType {
    // A null from the reader throws NullPointerException here instead of reaching fromRawValue.
    val rawValue = reader.Y()!!
    return ConsentType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ConsentType,
  ) {
    writer.v(value.rawValue)
  }
}
