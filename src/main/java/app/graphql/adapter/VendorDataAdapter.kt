package app.graphql.adapter

import app.adapter.PricingVendorAdapter

import app.graphql.PricingVendorQuery
import app.hermes.PricingVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads "vendor" into PricingVendor through PricingVendorAdapter. A missing key leaves vendor null.
 */
object VendorDataAdapter : Adapter<PricingVendorQuery.Pricing> {
  private val RESPONSE_NAMES = listOf("vendor")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PricingVendorQuery.Pricing {
    var vendor: PricingVendor? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> vendor = PricingVendorAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PricingVendorQuery.Pricing(
      vendor = vendor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PricingVendorQuery.Pricing
  ) {
    writer.name("vendor")
    // Reader and writer share PricingVendorAdapter, so a value written here maps back to the same
    // PricingVendor.
    PricingVendorAdapter.nullable().toJson(writer, customScalarAdapters, value.vendor)
  }
}
