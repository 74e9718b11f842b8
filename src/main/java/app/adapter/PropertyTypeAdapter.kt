/*
 * Converts each value to its rawValue string for output and parses a string token back with
 * fromRawValue; LoanFilterInputAdapter uses it, made nullable, for propertyType.
 */
package app.adapter

import app.hermes.PricingMortechPropertyType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PropertyTypeAdapter : Adapter<PricingMortechPropertyType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechPropertyType {
        // The !! turns a null string into a NullPointerException before the lookup.
        val stringValue = reader.nextString()!!
        return PricingMortechPropertyType.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPropertyType
    ) {
        writer.value(value.rawValue)
    }
}
