package app.adapter

import app.hermes.HermesContactsQueryOrderableFields
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object ChannelTypeAdapter : b_2<HermesContactsQueryOrderableFields> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      HermesContactsQueryOrderableFields {
    // A null from reader.Y() fails here with a NullPointerException.
    return HermesContactsQueryOrderableFields.fromRawValue(reader.Y()!!)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: HermesContactsQueryOrderableFields
  ) {
    // Writes rawValue, the form that a() parses back through fromRawValue.
    writer.v(value.rawValue)
  }
}
