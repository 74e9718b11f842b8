/*
 * Converts MimeroDrawsQuery data between JSON and Kotlin. Its one field, "lbaWareDraws", is an
 * optional nested object handled by RegularDrawsAdapter. Reading picks the field out of the
 * response object, and writing puts it back under the same key.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LbaWareDrawsAdapter : Adapter<MimeroDrawsQuery.MimeroDrawsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroDrawsQuery.MimeroDrawsData {
        var lbaWareDraws: MimeroDrawsQuery.LbaWareDraws? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps RegularDrawsAdapter in the begin and end of the nested object, and
                // nullable() turns a JSON null into a null lbaWareDraws.
                0 -> lbaWareDraws = RegularDrawsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a response that lacks the key still builds data, with
        // lbaWareDraws null.
        return MimeroDrawsQuery.MimeroDrawsData(
            lbaWareDraws = lbaWareDraws
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroDrawsQuery.MimeroDrawsData) {
        writer.name("lbaWareDraws")
        RegularDrawsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareDraws)
    }

    private val RESPONSE_NAMES: List<String> = listOf("lbaWareDraws")
}
