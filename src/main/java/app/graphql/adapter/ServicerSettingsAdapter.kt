/*
 * Reads and writes the top-level data of SettingsQuery, whose single
 * effective_servicer_profile_settings object is handed to SettingsAdapter and may be null. Neither
 * method opens or closes the enclosing JSON object.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerSettingsAdapter : Adapter<SettingsQuery.Data> {
    /**
     * The snake_case key is matched exactly, and its value is stored in the camelCase property
     * effectiveServicerProfileSettings.
     */
    private val RESPONSE_FIELDS = listOf("effective_servicer_profile_settings")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.Data {
        var effectiveServicerProfileSettings: SettingsQuery.EffectiveServicerProfileSettings? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // nullable object adapter, called with its default arguments
                0 -> effectiveServicerProfileSettings = SettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a null or missing settings object gives Data with a null field
        // instead of an exception.
        return SettingsQuery.Data(effectiveServicerProfileSettings)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Data) {
        writer.name("effective_servicer_profile_settings")
        // A null value is written as an explicit JSON null under the snake_case key.
        SettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
    }
}
