/*
 * Writes the aus finding query's ausFindingGuid variable as a JSON string. The adapter serves only
 * to send variables, so reading one back is refused.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AusFindingGuidInputAdapter : Adapter<AusFindingQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery) {
        writer.name("ausFindingGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ausFindingGuid)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery {
        // Parsing is refused because this type only describes input variables, never a response.
        throw IllegalStateException("Input type used in output position")
    }
}
