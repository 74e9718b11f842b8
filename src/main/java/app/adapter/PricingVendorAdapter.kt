package app.adapter

import app.hermes.PricingVendor
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

public object PricingVendorAdapter : b_2<PricingVendor> {
  public override fun a(reader: f_2, customScalarAdapters: p_2): PricingVendor {
    // A null token throws NullPointerException here. b writes back the same rawValue string.
    val rawValue = reader.Y()!!
    return PricingVendor.fromRawValue(rawValue)
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PricingVendor,
  ) {
    writer.v(value.rawValue)
  }
}
