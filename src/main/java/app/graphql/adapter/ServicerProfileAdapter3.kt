/*
 * Maps a data object holding a nullable servicer_profile field to PartnersData and back, passing
 * the nested object to PartnersAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery.PartnersData
import app.graphql.PartnersQuery.PartnersServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter3 : Adapter<PartnersData> {
    private val FIELD_NAMES = listOf("servicer_profile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersData {
        var servicerProfile: PartnersServicerProfile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the nested object around PartnersAdapter without
                // buffering. nullable() turns a JSON null into a null profile, and a missing key
                // also leaves servicerProfile null.
                0 -> servicerProfile = PartnersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PartnersData(
            servicerProfile = servicerProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnersData
    ) {
        // The key is always written, as null when there is no profile.
        writer.name("servicer_profile")
        PartnersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }
}
