package app.adapter

import app.hermes.VoaIntegrationType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object VoaIntegrationTypeAdapter : b_2<VoaIntegrationType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): VoaIntegrationType {
    val rawValue = reader.Y()!!
    return VoaIntegrationType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: VoaIntegrationType,
  ) {
    // Writes rawValue, the string form that a() passes to fromRawValue when this type is read.
    writer.v(value.rawValue)
  }
}
