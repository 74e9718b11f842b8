package app.adapter

import app.hermes.PricingSupremePropertyType
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

public object ScalarEnumAdapter : b_2<PricingSupremePropertyType> {
  public override fun a(reader: f_2, customScalarAdapters: p_2): PricingSupremePropertyType {
    // A null token fails here with NullPointerException before fromRawValue runs. b writes back
    // the same rawValue string.
    val rawValue = reader.Y()!!
    return PricingSupremePropertyType.fromRawValue(rawValue)
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PricingSupremePropertyType,
  ) {
    writer.v(value.rawValue)
  }
}
