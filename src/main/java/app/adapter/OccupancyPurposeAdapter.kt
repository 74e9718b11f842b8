package app.adapter

import app.hermes.OccupancyPurpose
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object OccupancyPurposeAdapter : b_2<OccupancyPurpose> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): OccupancyPurpose {
    // A null from the reader throws NullPointerException here, before fromRawValue ever sees the
    // input.
    val rawValue = reader.Y()!!
    return OccupancyPurpose.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: OccupancyPurpose,
  ) {
    writer.v(value.rawValue)
  }
}
