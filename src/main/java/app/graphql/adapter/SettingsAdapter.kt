/*
 * Reads and writes the EffectiveServicerProfileSettings object of SettingsQuery, which is made of
 * eight required setting objects, each handled by its own adapter wrapped in obj(). fromJson
 * collects whichever keys appear into nullable locals and only checks after the loop that all
 * eight were seen. toJson writes all eight keys in the same order as SETTING_NAMES. Adding a
 * setting means extending the name list, the when branches, the constructor call and toJson
 * together.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// EffectiveServicerProfileSettings
object SettingsAdapter : Adapter<SettingsQuery.EffectiveServicerProfileSettings> {
    /**
     * Each position is the index that selectName returns, so, for example, position 3
     * (aus_setting) must stay paired with branch 3 and FeatureFlagsAdapter2. Reordering the list
     * without the branches would send a setting's JSON into the wrong adapter.
     */
    private val SETTING_NAMES = listOf("feature_setting", "lba_ware_setting", "ob_setting", "aus_setting", "hermes_setting", "voa_setting", "chat_setting", "analytics_setting")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.EffectiveServicerProfileSettings {
        var featureSetting: SettingsQuery.FeatureSetting? = null
        var lbaWareSetting: SettingsQuery.LbaWareSetting? = null
        var obSetting: SettingsQuery.ObSetting? = null
        var ausSetting: SettingsQuery.AusSetting? = null
        var hermesSetting: SettingsQuery.HermesSetting? = null
        var voaSetting: SettingsQuery.VoaSetting? = null
        var chatSetting: SettingsQuery.ChatSetting? = null
        var analyticsSetting: SettingsQuery.AnalyticsSetting? = null
        loop@ while (true) {
            when (reader.selectName(SETTING_NAMES)) {
                // None of these adapters is wrapped in nullable(), so a JSON null under any of
                // these keys makes parsing fail instead of being stored as null.
                0 -> featureSetting = FeatureSettingAdapter2.obj().fromJson(reader, customScalarAdapters)
                1 -> lbaWareSetting = MimeroLoCompSnapshotAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> obSetting = ObSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                3 -> ausSetting = FeatureFlagsAdapter2.obj().fromJson(reader, customScalarAdapters)
                4 -> hermesSetting = HermesSettingsAdapter.obj().fromJson(reader, customScalarAdapters)
                5 -> voaSetting = VoaSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                6 -> chatSetting = ChatSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                7 -> analyticsSetting = LogAnalyticsToPendoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A key absent from the response leaves its local null, and the matching !! throws
        // NullPointerException, so one missing setting fails the whole object. For example, with
        // seven keys present and voa_setting missing, it throws at voaSetting!!.
        return SettingsQuery.EffectiveServicerProfileSettings(
            featureSetting = featureSetting!!, lbaWareSetting = lbaWareSetting!!, obSetting = obSetting!!,
            ausSetting = ausSetting!!, hermesSetting = hermesSetting!!, voaSetting = voaSetting!!,
            chatSetting = chatSetting!!, analyticsSetting = analyticsSetting!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.EffectiveServicerProfileSettings) {
        writer.name("feature_setting"); FeatureSettingAdapter2.obj().toJson(writer, customScalarAdapters, value.featureSetting)
        writer.name("lba_ware_setting"); MimeroLoCompSnapshotAdapter.obj().toJson(writer, customScalarAdapters, value.lbaWareSetting)
        writer.name("ob_setting"); ObSettingAdapter.obj().toJson(writer, customScalarAdapters, value.obSetting)
        writer.name("aus_setting"); FeatureFlagsAdapter2.obj().toJson(writer, customScalarAdapters, value.ausSetting)
        writer.name("hermes_setting"); HermesSettingsAdapter.obj().toJson(writer, customScalarAdapters, value.hermesSetting)
        writer.name("voa_setting"); VoaSettingAdapter.obj().toJson(writer, customScalarAdapters, value.voaSetting)
        writer.name("chat_setting"); ChatSettingAdapter.obj().toJson(writer, customScalarAdapters, value.chatSetting)
        writer.name("analytics_setting"); LogAnalyticsToPendoAdapter.obj().toJson(writer, customScalarAdapters, value.analyticsSetting)
    }
}
