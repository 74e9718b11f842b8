/*
 * Converts the analytics setting object to and from JSON through its single boolean field
 * "log_analytics_to_pendo". fromJson reads the field inside an already-opened object and builds
 * the setting once selectName returns anything other than 0. toJson writes the name and the
 * boolean.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter

internal object LogAnalyticsToPendoAdapter : Adapter<SettingsQuery.AnalyticsSetting> {
    private val FIELD_NAMES = listOf("log_analytics_to_pendo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SettingsQuery.AnalyticsSetting {
        // Must be set by the time the loop ends: the !! below throws NullPointerException if the
        // key never appeared.
        var logAnalyticsToPendo: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> logAnalyticsToPendo = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return SettingsQuery.AnalyticsSetting(
                    isLogAnalyticsToPendo = logAnalyticsToPendo!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SettingsQuery.AnalyticsSetting
    ) {
        writer.name("log_analytics_to_pendo")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLogAnalyticsToPendo)
    }
}
