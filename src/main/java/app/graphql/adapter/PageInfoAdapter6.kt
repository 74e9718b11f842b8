/*
 * Converts the page info of the servicer profiles query, which has a required hasNextPage flag and
 * an optional endCursor string.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter6 : Adapter<ServicerProfilesQuery.PageInfo> {

    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.PageInfo {
        var _hasNextPage: Boolean? = null
        var _endCursor: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null and a missing key both leave endCursor null, while hasNextPage has
                // no such allowance.
                1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For example, {"hasNextPage": false, "endCursor": null} yields PageInfo(false, null),
        // while an object with only endCursor throws NullPointerException at the hasNextPage !!.
        return ServicerProfilesQuery.PageInfo(
                hasNextPage = _hasNextPage!!,
                endCursor = _endCursor
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.PageInfo) {
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
