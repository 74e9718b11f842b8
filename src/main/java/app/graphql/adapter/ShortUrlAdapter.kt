/*
 * Maps a DefaultCode object with a required id and a nullable short URL between JSON and the
 * model. The JSON key for the URL is short_url, while the property is shortUrl.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.DefaultCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ShortUrlAdapter : Adapter<DefaultCode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DefaultCode {
        var _id: String? = null
        var _shortUrl: String? = null
        // For {"id":"7","short_url":null}, selectName returns 0 then 1, then a result outside
        // both, giving DefaultCode("7", null).
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is required, so if it was never read the !! throws NullPointerException.
        return DefaultCode(
            id = _id!!,
            shortUrl = _shortUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DefaultCode,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("short_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    }

    /**
     * The positions here are the when indices in fromJson, so the two lists must stay aligned.
     */
    private val FIELD_NAMES = listOf(
        "id",
        "short_url",
    )
}
