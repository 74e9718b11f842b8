/*
 * Writes the optional display variable of LoansAndLoanAppsQuery; the adapter only serializes and
 * refuses to deserialize.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object DisplayInputAdapter : Adapter<LoansAndLoanAppsQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansAndLoanAppsQuery
    ) {
        // An absent Optional writes no key at all, so the server sees the variable as unset rather
        // than as a value.
        if (value.display is Optional.Present) {
            writer.name("display")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.display)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoansAndLoanAppsQuery {
        // Variables are only sent, never parsed back, so reading throws.
        throw IllegalStateException("Input type used in output position")
    }
}
