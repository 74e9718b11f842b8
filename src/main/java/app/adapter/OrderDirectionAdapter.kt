package app.adapter

import app.hermes.OrderDirection
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object OrderDirectionAdapter : b_2<OrderDirection> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): OrderDirection {
    // The !! makes a null raw value fail at once with NullPointerException instead of reaching
    // fromRawValue.
    val rawValue = reader.Y()!!
    return OrderDirection.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: OrderDirection,
  ) {
    writer.v(value.rawValue)
  }
}
