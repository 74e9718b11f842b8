/*
 * Writes the variables of AusStateQuery: two optional string identifiers and a required provider
 * value that goes through EmailScalarAdapter. Reading is not supported.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.adapter.EmailScalarAdapter
import app.graphql.AusStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ProviderInputAdapter : Adapter<AusStateQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery {
        // Variables are used only in the writing direction, so parsing always throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery) {
        // optional variables are written only when a value is present
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            // present() unwraps the Optional.Present and writes its value with StringAdapter.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        // provider is written every time. When both optionals are absent, the object holds only
        // this key.
        writer.name("provider")
        EmailScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
    }

}
