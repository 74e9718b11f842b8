/*
 * Converts AppUsersQuery.Partner to and from a JSON object holding two required strings, id and
 * guid. fromJson collects the fields in whatever order they arrive and builds the Partner only
 * once selectName stops matching; toJson writes them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Partner
object IdGuidAdapter3 : Adapter<AppUsersQuery.Partner> {
    private val FIELD_NAMES = listOf("id", "guid")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.Partner {
        var id: String? = null
        var guid: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If either key is missing from the response, its variable stays null and the !! throws
        // NullPointerException instead of building a partial Partner.
        return AppUsersQuery.Partner(id = id!!, guid = guid!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.Partner) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid"); StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
