package app.adapter

import app.hermes.VerificationOrderOwnerType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object VerificationOrderOwnerTypeAdapter : b_2<VerificationOrderOwnerType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): VerificationOrderOwnerType {
    val rawValue = reader.Y()!!
    return VerificationOrderOwnerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: VerificationOrderOwnerType,
  ) {
    // rawValue is what a() later passes to fromRawValue, so reading and writing share one string
    // form.
    writer.v(value.rawValue)
  }
}
