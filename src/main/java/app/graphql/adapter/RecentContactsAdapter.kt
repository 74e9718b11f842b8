/*
 * Handles the data object of the recent-contacts query. Its single field "recent_contacts" is a
 * nested connection object decoded by ConnectionAdapter2. The snake-case JSON name maps to the
 * camel-case model property, and reading and writing use the same obj().nullable() chain.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecentContactsAdapter : Adapter<GetRecentContactsQuery.Data> {
    private val RESPONSE_NAMES = listOf("recent_contacts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetRecentContactsQuery.Data {
        var _recentContacts: GetRecentContactsQuery.RecentContacts? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and an absent "recent_contacts" both leave recentContacts null, and
                // the model accepts that without a check.
                0 ->
                    _recentContacts =
                        ConnectionAdapter2
                            .obj()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetRecentContactsQuery.Data(
            recentContacts = _recentContacts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentContactsQuery.Data,
    ) {
        // Uses the same name string as RESPONSE_NAMES, so the output reads back through fromJson.
        writer.name("recent_contacts")
        ConnectionAdapter2
            .obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.recentContacts)
    }
}
