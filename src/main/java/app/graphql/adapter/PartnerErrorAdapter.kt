/*
 * Maps the UpdatePartner result object to and from UpdatePartnerMutation.UpdatePartner. The object
 * carries an optional partner payload and an optional error message. Both keys are read in any
 * order, and either may be absent or null, so a result can hold a partner, an error, both or
 * neither.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnerErrorAdapter : Adapter<UpdatePartnerMutation.UpdatePartner> {
    private val FIELD_NAMES = listOf("partner", "error")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.UpdatePartner {
        var partner: UpdatePartnerMutation.Partner? = null
        var error: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the partner object so TypenamedPayloadAdapter can rewind over
                // it; nullable() yields null for a JSON null.
                0 -> partner = TypenamedPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdatePartnerMutation.UpdatePartner(
            partner = partner,
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePartnerMutation.UpdatePartner
    ) {
        // toJson always writes both keys, emitting JSON null for whichever value is null.
        writer.name("partner")
        TypenamedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
