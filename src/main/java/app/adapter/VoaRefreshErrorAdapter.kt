package app.adapter

import app.hermes.VoaRefreshError
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object VoaRefreshErrorAdapter : b_2<VoaRefreshError> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): VoaRefreshError {
    // The !! throws NullPointerException on a null raw value, so fromRawValue never receives null.
    val rawValue = reader.Y()!!
    return VoaRefreshError.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: VoaRefreshError,
  ) {
    writer.v(value.rawValue)
  }
}
