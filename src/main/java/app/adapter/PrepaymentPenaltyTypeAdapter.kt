package app.adapter

import app.hermes.PrepaymentPenaltyType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object PrepaymentPenaltyTypeAdapter : b_2<PrepaymentPenaltyType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): PrepaymentPenaltyType {
    val rawValue = reader.Y()!!
    return PrepaymentPenaltyType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PrepaymentPenaltyType,
  ) {
    // Writes rawValue, the same string that a() later hands to fromRawValue, so both directions
    // share one form.
    writer.v(value.rawValue)
  }
}
