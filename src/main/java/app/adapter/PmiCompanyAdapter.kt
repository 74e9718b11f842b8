package app.adapter

import app.hermes.PricingMortechPmiCompany
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts PricingMortechPmiCompany to and from its GraphQL string. It is used by the pmiCompany
 * search field.
 */
object PmiCompanyAdapter : Adapter<PricingMortechPmiCompany> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechPmiCompany {
        // `!!` makes a JSON null an error. The nullable() wrapper used for pmiCompany handles null
        // before reaching here.
        val stringValue = reader.nextString()!!
        return PricingMortechPmiCompany.safeValueOf(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPmiCompany
    ) {
        writer.value(value.rawValue)
    }
}
