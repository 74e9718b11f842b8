package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Serializes query variables only, so reading is not supported.
 */
object IdInputAdapter2 : Adapter<ShareFlowSacSearchForPartnerQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchForPartnerQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchForPartnerQuery) {
        // The variable is sent under the name "id", but its value comes from queryId.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.queryId)
    }
}
