package app.graphql.adapter

import app.graphql.GetPartnerQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Write-only variables for the partner query; fromJson always throws.
 */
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
        // id is always written as a non-null string.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
