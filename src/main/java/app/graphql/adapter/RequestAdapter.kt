/*
 * Maps the AusRun result, whose only field is a nullable request object, to and from
 * AusRunMutation.AusRun. The nested object is delegated to GuidHolderAdapter.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RequestAdapter : Adapter<AusRunMutation.AusRun> {
    private val FIELD_NAMES = listOf("request")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRunMutation.AusRun {
        var request: AusRunMutation.Request2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() without true streams the nested object straight to GuidHolderAdapter
                // without buffering it. nullable() maps a JSON null to a null request, and an
                // absent key also leaves null.
                0 -> request = GuidHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusRunMutation.AusRun(
            request = request
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRunMutation.AusRun) {
        writer.name("request")
        GuidHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.request)
    }

}
