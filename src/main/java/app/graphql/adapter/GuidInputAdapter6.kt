/*
 * Writes the required guid variable of ExternalContactQuery as a string field; variables are only
 * sent, so fromJson throws IllegalStateException instead of parsing.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter6 : Adapter<ExternalContactQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalContactQuery
    ) {
        // The key is always written, since guid goes straight to the non-null StringAdapter with
        // no Optional check.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
