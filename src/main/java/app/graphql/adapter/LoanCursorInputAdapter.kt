/*
 * Serializes the cursor, loanGuid and loanAppGuid variables of PushMessageRecordsQuery into
 * request JSON. It only writes, and fromJson throws because these values are never read back from
 * a response.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object LoanCursorInputAdapter : Adapter<PushMessageRecordsQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordsQuery,
    ) {
        // An absent Optional leaves the name out entirely, which is different from sending null.
        // present() unwraps Optional.Present and hands its value to StringAdapter.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PushMessageRecordsQuery {
        // Reaching this means the adapter was asked to parse a response, which it does not
        // support.
        throw IllegalStateException("Input type used in output position")
    }
}
