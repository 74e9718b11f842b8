package app.graphql.adapter

import app.adapter.ScalarEnumAdapter3
import app.graphql.PricingVendorQuery
import app.hermes.PricingVendor
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Reads "vendor" into PricingVendor through ScalarEnumAdapter3. A missing key leaves vendor null.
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
        0 -> vendor = Adapters.b(ScalarEnumAdapter3).fromJson(reader, customScalarAdapters)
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
    writer.o1("vendor")
    // Reader and writer share ScalarEnumAdapter3, so a value written here maps back to the same
    // PricingVendor.
    Adapters.b(ScalarEnumAdapter3).toJson(writer, customScalarAdapters, value.vendor)
  }
}
