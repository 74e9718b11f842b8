/*
 * Converts the Data root of GetPartnerQuery, whose only field is an optional partner. Reading and
 * writing both route the partner through NodeWithTypenameAdapter wrapped with obj(true) and
 * nullable().
 */
package app.graphql.adapter

import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnerAdapter: Adapter<GetPartnerQuery.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPartnerQuery.Data {
        var partner: app.graphql.GetPartnerQuery.Partner? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the partner object so the inner adapter can rewind over it. A
                // JSON null or an absent key leaves partner null.
                0 -> partner = NodeWithTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return GetPartnerQuery.Data(
                        partner = partner,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnerQuery.Data
    ) {
        writer.name("partner")
        NodeWithTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }

    private val FIELD_NAMES = listOf("partner")
}
