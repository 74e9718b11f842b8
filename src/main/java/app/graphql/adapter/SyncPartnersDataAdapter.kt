/*
 * Maps the data object of SyncPartnerProfilesMutation, whose one field sync_partners is read and
 * written by PartnerResultAdapter as a nullable nested object. The JSON key sync_partners maps to
 * the syncPartners property.
 */
package app.graphql.adapter

import app.graphql.SyncPartnerProfilesMutation.Data
import app.graphql.SyncPartnerProfilesMutation.SyncPartners
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SyncPartnersDataAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var _syncPartners: SyncPartners? = null
        while (true) {
            // Any result other than index 0 ends the loop, so a response without sync_partners
            // yields Data with syncPartners null.
            if (reader.selectName(FIELD_NAMES) == 0) {
                _syncPartners = PartnerResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        return Data(
            syncPartners = _syncPartners
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("sync_partners")
        // nullable() writes JSON null when syncPartners is null.
        PartnerResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.syncPartners)
    }

    private val FIELD_NAMES = listOf(
        "sync_partners",
    )
}
