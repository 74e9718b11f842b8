/*
 * Converts an object with required id and guid strings to and from Partner. Fields may arrive in
 * any order, and selectName skips unknown keys.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdGuidAdapter : Adapter<Partner> {
    private val FIELD_NAMES = listOf("id", "guid")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Partner {
        var id: String? = null
        var guid: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required. If either key never appeared, the !! throws a
        // NullPointerException instead of building a Partner with nulls.
        return Partner(
            id = id!!,
            guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Partner
    ) {
        // Writes id before guid; the surrounding braces come from whoever calls this adapter.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
