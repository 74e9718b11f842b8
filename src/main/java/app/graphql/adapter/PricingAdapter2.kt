package app.graphql.adapter

import app.graphql.ProductSearchQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [ProductSearchQuery.Data]. */
public object PricingAdapter2: b_2<ProductSearchQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      ProductSearchQuery.Data {
    // pricing may stay null. A missing key gives Data(pricing = null) rather than an exception.
    var pricing: ProductSearchQuery.Pricing? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> pricing = d_2.b(d_2.c(ProductsDataAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProductSearchQuery.Data(
      pricing = pricing
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ProductSearchQuery.Data
  ) {
    // o1("pricing") runs whatever value.pricing holds, including null.
    writer.o1("pricing")
    d_2.b(d_2.c(ProductsDataAdapter, false)).b(writer, customScalarAdapters, value.pricing)
  }
}
