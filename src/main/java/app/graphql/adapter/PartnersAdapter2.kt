/*
 * Reads and writes the top-level data of ShareFlowSearchPartnersQuery, whose single partners field
 * is an optional object handled by NodesAdapter4. Both methods assume the enclosing object is
 * already open.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersAdapter2 : Adapter<ShareFlowSearchPartnersQuery.Data> {
    private val RESPONSE_FIELDS = listOf("partners")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchPartnersQuery.Data {
        var partners: ShareFlowSearchPartnersQuery.Partners? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // nullable object adapter, called with its default arguments
                0 -> partners = NodesAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // partners is not checked, so it stays null both when the server sends null and when the
        // key is absent.
        return ShareFlowSearchPartnersQuery.Data(partners)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchPartnersQuery.Data) {
        writer.name("partners")
        // A null partners value is written as an explicit JSON null under the partners key.
        NodesAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
}
