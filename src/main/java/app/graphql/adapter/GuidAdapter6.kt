/*
 * Converts AusStateQuery.AusStateGetListQuery to and from a JSON object holding one required guid
 * string.
 */
package app.graphql.adapter

import app.graphql.AusStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter6 : Adapter<AusStateQuery.AusStateGetListQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery.AusStateGetListQuery {
        var guid: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid!! throws NullPointerException when the object had no guid key, as with an empty
        // object.
        return AusStateQuery.AusStateGetListQuery(
            guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery.AusStateGetListQuery) {
        writer.name("guid")
        // Only guid is written, matching the single name read back in fromJson.
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
