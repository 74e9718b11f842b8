package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object GuidAdapter4 : Adapter<GetRecentContactsQuery.ServicerProfile> {

    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.ServicerProfile {
        var _guid: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is used, not NullableStringAdapter, because guid is non-null.
                0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "guid" never appears, _guid stays null and !! throws NullPointerException.
        return GetRecentContactsQuery.ServicerProfile(
                guid = _guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.ServicerProfile) {
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
