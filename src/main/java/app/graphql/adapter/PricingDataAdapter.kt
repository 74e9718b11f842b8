/*
 * Converts the top-level data of GetPricingFormQuery, which carries a single optional pricing
 * object. PricingFormAdapter handles that object, unbuffered, inside nullable and object wrappers
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PricingDataAdapter : Adapter<GetPricingFormQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPricingFormQuery.Data {
    var pricing: GetPricingFormQuery.Pricing? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or a missing pricing key leaves pricing null. Any other keys in the object
        // fall through to the else branch.
        0 -> pricing = PricingFormAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required here, so this construction cannot fail on missing data.
    return GetPricingFormQuery.Data(
      pricing = pricing
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPricingFormQuery.Data,
  ) {
    writer.name("pricing")
    PricingFormAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }
}
