package app.adapter

import app.hermes.CreditBorrowerType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Also used by BorrowerInformationTypeAdapter, wrapped in d_2.b and d_2.e, to write the optional
 * borrowerType field.
 */
object CreditBorrowerTypeAdapter : b_2<CreditBorrowerType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): CreditBorrowerType {
    val rawValue = reader.Y()!!
    return CreditBorrowerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreditBorrowerType,
  ) {
    writer.v(value.rawValue)
  }
}
