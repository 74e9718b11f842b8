package app.adapter

import app.hermes.CoverageType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object CoverageTypeAdapter : b_2<CoverageType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CoverageType {
    // A null from the reader throws NullPointerException before fromRawValue is called.
    val rawValue = reader.Y()!!
    return CoverageType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CoverageType,
  ) {
    writer.v(value.rawValue)
  }
}
