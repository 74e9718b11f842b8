/*
 * Reads and writes the servicer profile of the recent contacts query, an object whose only field
 * is a required guid string. fromJson loops until selectName reports no known name and throws
 * NullPointerException at !! if guid never appeared, and toJson writes the single guid field.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter4 : Adapter<GetRecentContactsQuery.ServicerProfile> {

    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.ServicerProfile {
        var _guid: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetRecentContactsQuery.ServicerProfile(
                guid = _guid!!
        )
    }

    /**
     * Only the name and value are written; the surrounding braces come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.ServicerProfile) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
