/*
 * Reading takes one string token and resolves it with fromRawValue; writing emits rawValue, the
 * text that reading passes to fromRawValue.
 */
package app.adapter

import app.hermes.PricingMortechPMICompany
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts PricingMortechPMICompany to and from its GraphQL string. It is used by the pmiCompany
 * search field.
 */
object PmiCompanyAdapter : Adapter<PricingMortechPMICompany> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechPMICompany {
        // The !! throws a NullPointerException if the reader returns null, so a JSON null never
        // reaches fromRawValue.
        val stringValue = reader.nextString()!!
        return PricingMortechPMICompany.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPMICompany
    ) {
        writer.value(value.rawValue)
    }
}
