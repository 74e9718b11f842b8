/*
 * Converts the folder returned by RenameLoanDocFolderMutation between JSON and Kotlin, reading
 * "guid" as a required string and "name" as an optional one. fromJson collects both fields, in any
 * order, before building the object. toJson always writes both keys, writing null for a missing
 * name.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object GuidNameAdapter : Adapter<RenameLoanDocFolderMutation.LoanDocFolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.LoanDocFolder {
        var guid: String? = null
        var name: String? = null
        while (true) {
            // The index follows RESPONSE_NAMES: a "guid" key gives 0 and goes to StringAdapter,
            // and a "name" key gives 1 and goes to NullableStringAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "guid" leaves it null, and !! then throws NullPointerException; a
        // missing name just stays null.
        return RenameLoanDocFolderMutation.LoanDocFolder(
                guid = guid!!,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.LoanDocFolder) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES: List<String> = listOf("guid", "name")
}
