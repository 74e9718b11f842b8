/*
 * Serializes the AusFindingsQuery variables: loanAppGuid and loanGuid only when present, then
 * provider every time. The provider value goes through EmailScalarAdapter instead of a built-in
 * adapter. The reverse direction throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.adapter.EmailScalarAdapter
import app.graphql.AusFindingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanProviderInputAdapter : Adapter<AusFindingsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFindingsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingsQuery
    ) {
        // Each guid is checked separately, so a caller can send either, both or neither. An
        // Optional.Absent guid leaves its key out entirely.
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            // StringAdapter.present() unwraps the Present value and writes it as a string.
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.loanAppGuid
            )
        }

        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.loanGuid
            )
        }

        // provider has no presence check, so its key is written on every call, after any guids.
        writer.name("provider")
        EmailScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
}
