/*
 * Converts the Data root of ShareFlowSacSearchForPartnerQuery, which carries one optional partner.
 * Reading collects the partner through ActivationCodeAdapter until the object ends, and writing
 * emits it under the same key.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnerFieldAdapter: Adapter<app.graphql.ShareFlowSacSearchForPartnerQuery.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): app.graphql.ShareFlowSacSearchForPartnerQuery.Data {
        var partner: app.graphql.ShareFlowSacSearchForPartnerQuery.Partner? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() is called without true, so the partner object is not buffered and
                // ActivationCodeAdapter reads it in a single pass. A JSON null gives a null
                // partner.
                0 -> partner = ActivationCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return ShareFlowSacSearchForPartnerQuery.Data(
                        partner = partner,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.ShareFlowSacSearchForPartnerQuery.Data
    ) {
        writer.name("partner")
        ActivationCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    }

    /**
     * "partner" must stay at index 0 to match the when branch in fromJson.
     */
    private val FIELD_NAMES = listOf("partner")
}
