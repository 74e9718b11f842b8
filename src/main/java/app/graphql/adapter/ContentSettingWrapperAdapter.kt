/*
 * Converts effective servicer profile settings between JSON and EffectiveServicerProfileSettings,
 * which hold one required content_setting object. ChatDisclaimerAdapter handles that object in
 * both directions. It is wrapped only in obj(), with no nullable(), which matches the non-null
 * field.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery.ContentSetting
import app.graphql.GetChannelsQuery.EffectiveServicerProfileSettings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContentSettingWrapperAdapter : Adapter<EffectiveServicerProfileSettings> {
    /**
     * This is the snake_case key as it appears in the JSON. writer.name below must use the same
     * spelling.
     */
    private val RESPONSE_NAMES = listOf("content_setting")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EffectiveServicerProfileSettings {
        var contentSetting: ContentSetting? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentSetting = ChatDisclaimerAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // !! throws NullPointerException when content_setting never appeared in the object.
        return EffectiveServicerProfileSettings(
            contentSetting!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EffectiveServicerProfileSettings
    ) {
        writer.name("content_setting")
        ChatDisclaimerAdapter.obj().toJson(writer, customScalarAdapters, value.contentSetting)
    }
}
