/*
 * Serializes the GetPartnerQuery variables as a single id string field. Reading them from JSON is
 * unsupported and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter : Adapter<GetPartnerQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPartnerQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnerQuery
    ) {
        // The value is written as a JSON string through StringAdapter, so id cannot be null.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
