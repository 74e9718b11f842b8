package app.graphql.adapter

import app.graphql.AusFindingQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Writes only this query's variables. ausFindingGuid is non-null, so it is written every time.
 */
internal object AusFindingGuidInputAdapter : Adapter<AusFindingQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery) {
        writer.name("ausFindingGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ausFindingGuid)
    }

    /**
     * Variables are only ever sent, never read back, so parsing always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
