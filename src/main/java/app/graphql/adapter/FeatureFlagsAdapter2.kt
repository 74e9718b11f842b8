/*
 * Converts the four boolean switches of SettingsQuery.AusSetting to and from JSON. fromJson
 * gathers each flag by name in any order and requires all four; toJson writes them in the order of
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureFlagsAdapter2 : Adapter<SettingsQuery.AusSetting> {
    /**
     * Each name's position is the when branch that handles it: aus_enabled is 0 and
     * view_du_findings_enabled is 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf("aus_enabled", "lpa_enabled", "du_enabled", "view_du_findings_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.AusSetting {
        var ausEnabled: Boolean? = null
        var lpaEnabled: Boolean? = null
        var duEnabled: Boolean? = null
        var viewDuFindingsEnabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter has no null case, so each flag has to be true or false.
                0 -> ausEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> lpaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> duEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> viewDuFindingsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException if its key never arrived; an object holding only
        // aus_enabled and lpa_enabled fails at duEnabled, the first missing one in argument order.
        return SettingsQuery.AusSetting(
            ausEnabled!!,
            lpaEnabled!!,
            duEnabled!!,
            viewDuFindingsEnabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.AusSetting) {
        writer.name("aus_enabled")
        // The JSON names are snake_case while the Kotlin properties carry an is prefix, so
        // renaming a flag means changing RESPONSE_NAMES, these names and the properties together.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAusEnabled)
        writer.name("lpa_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLpaEnabled)
        writer.name("du_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isDuEnabled)
        writer.name("view_du_findings_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isViewDuFindingsEnabled)
    }
}
