package app.adapter

import app.hermes.PricingSupremeLoanPurpose
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object SortOrderAdapter : b_2<PricingSupremeLoanPurpose> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      app.hermes.PricingSupremeLoanPurpose {
    // A null from reader.Y() fails here with a NullPointerException.
    return app.hermes.PricingSupremeLoanPurpose.fromRawValue(reader.Y()!!)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: app.hermes.PricingSupremeLoanPurpose
  ) {
    // Writes rawValue, the form that a() parses back through fromRawValue.
    writer.v(value.rawValue)
  }
}
