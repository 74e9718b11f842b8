/*
 * Serializes LoanPurpose as its rawValue string and parses it back with fromRawValue;
 * LoanFilterInputAdapter uses it, wrapped as nullable, for the loanPurpose field.
 */
package app.adapter

import app.hermes.LoanPurpose
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanPurposeAdapter : Adapter<LoanPurpose> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanPurpose {
        // The !! throws a NullPointerException on a null string before fromRawValue runs.
        val stringValue = reader.nextString()!!
        return LoanPurpose.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanPurpose
    ) {
        writer.value(value.rawValue)
    }
}
