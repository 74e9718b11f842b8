/*
 * Handles the root data of ServicerActivationCodeQuery, which holds one nullable object under the
 * JSON key public, stored in the Kotlin property publicData. The object's contents are delegated
 * to ServicerActivationCodeAdapter.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PublicAdapter : Adapter<ServicerActivationCodeQuery.Data> {
    private val PUBLIC_NAMES = listOf("public")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Data {
        var publicData: ServicerActivationCodeQuery.Public? = null
        loop@ while (true) {
            when (reader.selectName(PUBLIC_NAMES)) {
                // obj() handles the nested braces, and nullable() maps a JSON null to a null
                // publicData; an absent key also leaves publicData null.
                0 -> publicData = ServicerActivationCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ServicerActivationCodeQuery.Data(publicData = publicData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Data) {
        // The JSON key here is public while the property is publicData, so a change to either side
        // must keep both in step.
        writer.name("public")
        ServicerActivationCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicData)
    }
}
