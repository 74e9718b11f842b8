package app.adapter

import app.hermes.DeliveryType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object DeliveryTypeAdapter : b_2<DeliveryType> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): DeliveryType {
    // The !! turns a null raw value into a NullPointerException before fromRawValue runs.
    val rawValue = reader.Y()!!
    return DeliveryType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: DeliveryType,
  ) {
    writer.v(value.rawValue)
  }
}
