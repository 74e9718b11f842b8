/*
 * Turns EligibleProductFilter into its rawValue string when writing, and rebuilds it from a string
 * token with fromRawValue when reading, as an Apollo Adapter.
 */
package app.adapter

import app.hermes.EligibleProductFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EligibleProductFilterAdapter : Adapter<EligibleProductFilter> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EligibleProductFilter {
        // If nextString returns null, !! throws a NullPointerException instead of passing null on.
        val stringValue = reader.nextString()!!
        return EligibleProductFilter.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EligibleProductFilter
    ) {
        writer.value(value.rawValue)
    }
}
