/*
 * Writes the optional loanGuid and loanAppGuid variables of LoanAppButtonQuery as JSON fields, and
 * refuses to parse.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object LoanFilterInputAdapter : Adapter<LoanAppButtonQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanAppButtonQuery,
    ) {
        // Only Optional.Present values are written. A present null is written as JSON null through
        // NullableStringAdapter, while an absent value omits the field.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanAppButtonQuery {
        // Input variables have no JSON to read, so any call here throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }
}
