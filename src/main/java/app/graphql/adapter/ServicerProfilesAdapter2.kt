/*
 * Converts the Data root of ServicerProfilesQuery, whose only field is an optional
 * servicer_profiles object. fromJson reads keys until none from FIELD_NAMES remains, then returns
 * Data. toJson writes the one key, and both directions hand the nested object to
 * PagedNodesAdapter3.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfilesAdapter2: Adapter<ServicerProfilesQuery.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ServicerProfilesQuery.Data {
        var servicer_profiles: app.graphql.ServicerProfilesQuery.ServicerProfiles? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() reads the nested object's braces, and nullable() maps JSON null to null.
                // An absent key also leaves servicer_profiles null.
                0 -> servicer_profiles = PagedNodesAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return ServicerProfilesQuery.Data(
                        servicer_profiles = servicer_profiles,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServicerProfilesQuery.Data
    ) {
        writer.name("servicer_profiles")
        PagedNodesAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profiles)
    }

    private val FIELD_NAMES = listOf("servicer_profiles")
}
