/*
 * Writes the optional filter variables of TalreDorQuery to JSON, emitting a key only for a field
 * that is Optional.Present. An Absent field produces no key at all, which is not the same as
 * sending an explicit null. Parsing is unsupported and throws.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.TalreDorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// TalreDorQuery has only Optional fields (input), so toJson-only
object GuidFilterAdapter : Adapter<TalreDorQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery) {
        // Checking for Present before calling writer.name keeps each key paired with its value;
        // writing the name unconditionally would leave a dangling key with no value for an Absent
        // field.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
