/*
 * Maps GetHermesContactsData to and from JSON through its one required field, hermesContactsQuery.
 * That field is read and written by FilteredNodesPageAdapter inside an object wrapper with no
 * nullable step.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery.GetHermesContactsData
import app.graphql.GetHermesContactsQuery.HermesContactsConnection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object HermesContactsQueryDataAdapter : Adapter<GetHermesContactsData> {
    private val RESPONSE_KEYS = listOf("hermesContactsQuery")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsData {
        var hermesContactsQuery: HermesContactsConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Without nullable(), a JSON null here is handed straight to the object wrapper
                // instead of being accepted as a Kotlin null.
                0 -> hermesContactsQuery = FilteredNodesPageAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, hermesContactsQuery is still null and the !! throws
        // NullPointerException.
        return GetHermesContactsData(
            hermesContactsQuery = hermesContactsQuery!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsData) {
        writer.name("hermesContactsQuery")
        FilteredNodesPageAdapter.obj().toJson(writer, customScalarAdapters, value.hermesContactsQuery)
    }

}
