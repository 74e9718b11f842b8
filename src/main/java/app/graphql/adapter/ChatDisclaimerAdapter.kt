/*
 * Maps the content-setting object of GetChannelsQuery to and from JSON, where the JSON key
 * chat_disclaimer carries the chatDisclaimer property as a required string.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChatDisclaimerAdapter : Adapter<GetChannelsQuery.ContentSetting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChannelsQuery.ContentSetting {
        var _chatDisclaimer: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter reads a non-null string, so a JSON null here fails rather than
                // yielding null.
                0 -> _chatDisclaimer = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws a NullPointerException if chat_disclaimer never appeared in the object.
        return GetChannelsQuery.ContentSetting(
            chatDisclaimer = _chatDisclaimer!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChannelsQuery.ContentSetting
    ) {
        writer.name("chat_disclaimer")
        StringAdapter.toJson(writer, customScalarAdapters, value.chatDisclaimer)
    }

    private val RESPONSE_NAMES: List<String> = listOf("chat_disclaimer")
}
