/*
 * Maps a PricingVendor to and from one JSON string token. Reading goes through
 * PricingVendor.fromRawValue and writing goes through the rawValue property. Unlike the input
 * adapters, both directions work.
 */
package app.adapter

import app.hermes.PricingVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PricingVendorAdapter : Adapter<PricingVendor> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingVendor {
    // A null token throws NullPointerException here. toJson writes back the same rawValue string.
    val rawValue = reader.nextString()!!
    return PricingVendor.fromRawValue(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingVendor,
  ) {
    writer.value(value.rawValue)
  }
}
