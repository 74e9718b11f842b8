/*
 * Reads the pricing object by scanning its keys until it meets form, then passes that nested
 * object to DefinitionAdapter. Writing emits the same single key.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * pricing of getPricingForm: `pricing { form { definition } }`; the form is required and read by
 * DefinitionAdapter.
 */
object PricingFormAdapter : Adapter<GetPricingFormQuery.Pricing> {
  private val RESPONSE_NAMES: List<String> = listOf("form")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery.Pricing {
    var form: GetPricingFormQuery.Form? = null
    // The only handled index is 0; any other result from selectName ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> form = DefinitionAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without form makes !! throw NullPointerException, so a Pricing is never built
    // without one.
    return GetPricingFormQuery.Pricing(form = form!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingFormQuery.Pricing) {
    writer.name("form")
    // Expects value.form to be non-null, matching the read side.
    DefinitionAdapter.obj().toJson(writer, customScalarAdapters, value.form)
  }
}
