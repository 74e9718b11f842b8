/*
 * Converts AdditionalInfoData to and from JSON through one optional object field,
 * servicer_profile. That field is delegated to ServicerCompanyAdapter under an object wrapper and
 * a null check.
 */
package app.graphql.adapter

import app.graphql.AdditionalInfoQuery.AdditionalInfoData
import app.graphql.AdditionalInfoQuery.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileDataAdapter3 : Adapter<AdditionalInfoData> {
    private val RESPONSE_KEYS = listOf("servicer_profile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdditionalInfoData {
        // servicerProfile ends as null both when the key is missing and when its value is JSON
        // null, and reading does not fail in either case.
        var servicerProfile: ServicerProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> servicerProfile = ServicerCompanyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AdditionalInfoData(
            servicerProfile = servicerProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdditionalInfoData) {
        // On write the key is always present, with JSON null for a null profile.
        writer.name("servicer_profile")
        ServicerCompanyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }

}
