/*
 * Writes each value as its rawValue string and reads it back from one string token through
 * fromRawValue; LoanFilterInputAdapter uses it, made nullable, for vaType.
 */
package app.adapter

import app.hermes.PricingMortechVaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VaTypeAdapter : Adapter<PricingMortechVaType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechVaType {
        // A null string fails here with a NullPointerException through !!.
        val stringValue = reader.nextString()!!
        return PricingMortechVaType.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechVaType
    ) {
        writer.value(value.rawValue)
    }
}
