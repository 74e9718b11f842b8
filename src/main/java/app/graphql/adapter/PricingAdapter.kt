/*
 * Converts the top-level data of PricingVendorQuery between JSON and its class, handing the
 * nullable pricing object to VendorDataAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.PricingVendorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of PricingVendorQuery.
 */
object PricingAdapter : Adapter<PricingVendorQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingVendorQuery.Data {
    var _pricing: PricingVendorQuery.Pricing? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() without buffering reads the object as a stream, and nullable() maps a JSON null to
        // a null pricing.
        0 -> _pricing = VendorDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without a pricing key also gives null pricing, not an error.
    return PricingVendorQuery.Data(
      pricing = _pricing
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingVendorQuery.Data) {
    writer.name("pricing")
    VendorDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }
}
