/*
 * Converts the JSON object with an optional pricing object to and from ProductSearchQuery.Data.
 * ProductsDataAdapter handles the inner object's fields, obj() opens and closes that object, and
 * nullable() turns a JSON null into a null pricing and back.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes [ProductSearchQuery.Data]. */
public object PricingAdapter2: Adapter<ProductSearchQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductSearchQuery.Data {
    var pricing: ProductSearchQuery.Pricing? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing pricing key and "pricing": null both leave pricing null, so fromJson cannot
        // tell them apart and never throws for this field.
        0 -> pricing = ProductsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProductSearchQuery.Data(
      pricing = pricing
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSearchQuery.Data
  ) {
    // name("pricing") runs whatever value.pricing holds, including null.
    writer.name("pricing")
    ProductsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }
}
