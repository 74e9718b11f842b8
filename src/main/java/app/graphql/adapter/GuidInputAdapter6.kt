package app.graphql.adapter

import app.graphql.ExternalContactQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Writes only the query's guid variable. fromJson always throws, so this adapter can serialize but
 * never parse.
 */
object GuidInputAdapter6 : Adapter<ExternalContactQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalContactQuery
    ) {
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
