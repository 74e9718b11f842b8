/*
 * Converts the data of ShareFlowGetServicersQuery, which wraps one optional servicer_profiles
 * object handled by NodesAdapter. fromJson leaves its loop on any selectName result other than 0
 * and then builds the data. servicerProfiles stays null if the name never appeared.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfilesAdapter: Adapter<ShareFlowGetServicersQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShareFlowGetServicersQuery.Data {
        var servicerProfiles: ShareFlowGetServicersQuery.ServicerProfiles? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() accepts a JSON null, and obj() makes NodesAdapter read the value as a
                // nested object.
                0 -> servicerProfiles = NodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ShareFlowGetServicersQuery.Data(
            servicerProfiles
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowGetServicersQuery.Data
    ) {
        // A null servicerProfiles is written as a JSON null under the name.
        writer.name("servicer_profiles")
        NodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfiles)
    }

    private val FIELD_NAMES = listOf("servicer_profiles")
}
