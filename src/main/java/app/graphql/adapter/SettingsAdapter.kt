package app.graphql.adapter

import app.graphql.SettingsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

// EffectiveServicerProfileSettings
object SettingsAdapter : Adapter<SettingsQuery.EffectiveServicerProfileSettings> {
    /**
     * This order is bound to the when branches below. Index 0 is feature_setting and 7 is
     * analytics_setting, so reordering or inserting a name shifts every branch.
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
            // A repeated key overwrites the earlier value. Any index outside 0..7 ends the object.
            when (reader.selectName(SETTING_NAMES)) {
                0 -> featureSetting = Adapters.obj(FeatureSettingAdapter2).fromJson(reader, customScalarAdapters)
                1 -> lbaWareSetting = Adapters.obj(LbaWareSettingAdapter).fromJson(reader, customScalarAdapters)
                2 -> obSetting = Adapters.obj(ObSettingAdapter).fromJson(reader, customScalarAdapters)
                3 -> ausSetting = Adapters.obj(AusSettingAdapter).fromJson(reader, customScalarAdapters)
                4 -> hermesSetting = Adapters.obj(HermesSettingAdapter).fromJson(reader, customScalarAdapters)
                5 -> voaSetting = Adapters.obj(VoaSettingAdapter).fromJson(reader, customScalarAdapters)
                6 -> chatSetting = Adapters.obj(ChatSettingAdapter).fromJson(reader, customScalarAdapters)
                7 -> analyticsSetting = Adapters.obj(AnalyticsSettingAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All eight settings are required. A missing key leaves its variable null, and the !!
        // throws NullPointerException, which fails the whole parse.
        return SettingsQuery.EffectiveServicerProfileSettings(
            featureSetting = featureSetting!!, lbaWareSetting = lbaWareSetting!!, obSetting = obSetting!!,
            ausSetting = ausSetting!!, hermesSetting = hermesSetting!!, voaSetting = voaSetting!!,
            chatSetting = chatSetting!!, analyticsSetting = analyticsSetting!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.EffectiveServicerProfileSettings) {
        // Writes the eight keys in the same order as SETTING_NAMES, each through the same adapter
        // used to read it.
        writer.name("feature_setting"); Adapters.obj(FeatureSettingAdapter2).toJson(writer, customScalarAdapters, value.featureSetting)
        writer.name("lba_ware_setting"); Adapters.obj(LbaWareSettingAdapter).toJson(writer, customScalarAdapters, value.lbaWareSetting)
        writer.name("ob_setting"); Adapters.obj(ObSettingAdapter).toJson(writer, customScalarAdapters, value.obSetting)
        writer.name("aus_setting"); Adapters.obj(AusSettingAdapter).toJson(writer, customScalarAdapters, value.ausSetting)
        writer.name("hermes_setting"); Adapters.obj(HermesSettingAdapter).toJson(writer, customScalarAdapters, value.hermesSetting)
        writer.name("voa_setting"); Adapters.obj(VoaSettingAdapter).toJson(writer, customScalarAdapters, value.voaSetting)
        writer.name("chat_setting"); Adapters.obj(ChatSettingAdapter).toJson(writer, customScalarAdapters, value.chatSetting)
        writer.name("analytics_setting"); Adapters.obj(AnalyticsSettingAdapter).toJson(writer, customScalarAdapters, value.analyticsSetting)
    }
}
