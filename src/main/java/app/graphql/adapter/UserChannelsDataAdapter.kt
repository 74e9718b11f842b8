/*
 * Converts the Data root of GetChannelsQuery, which holds three optional top-level objects: the
 * user, the channel page and the effective servicer profile settings. fromJson collects each one
 * by its FIELD_NAMES index and returns Data once the object ends. toJson writes the same three
 * keys in list order. Each object goes to its own adapter wrapped with obj() and nullable(), so
 * every field may be null or absent.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserChannelsDataAdapter: Adapter<GetChannelsQuery.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChannelsQuery.Data {
        var user: app.graphql.GetChannelsQuery.User? = null
        // Filled from the JSON key "channels"; the Kotlin name channels2 differs from the key
        // name.
        var channels2: app.graphql.GetChannelsQuery.Channels? = null
        var effectiveServicerProfileSettings: app.graphql.GetChannelsQuery.EffectiveServicerProfileSettings? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> user = AccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> channels2 = PageEdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> effectiveServicerProfileSettings = ContentSettingWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return GetChannelsQuery.Data(
                        user = user,
                        channels2 = channels2,
                        effectiveServicerProfileSettings = effectiveServicerProfileSettings,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChannelsQuery.Data
    ) {
        writer.name("user")
        AccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("channels")
        PageEdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channels2)
        writer.name("effective_servicer_profile_settings")
        ContentSettingWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
    }

    /**
     * Indexes 0, 1 and 2 match the when branches in fromJson, so the list order must change
     * together with them. toJson writes the keys by literal name and must use these same strings.
     */
    private val FIELD_NAMES = listOf("user", "channels", "effective_servicer_profile_settings")
}
