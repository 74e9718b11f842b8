package app.adapter

import app.hermes.BorrowerType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object BorrowerTypeAdapter : b_2<BorrowerType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): BorrowerType {
    val rawValue = reader.Y()!!
    return BorrowerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: BorrowerType,
  ) {
    // Writes rawValue, the same string form that a() hands to fromRawValue when reading back.
    writer.v(value.rawValue)
  }
}
