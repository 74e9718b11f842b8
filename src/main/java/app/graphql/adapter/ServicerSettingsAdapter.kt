package app.graphql.adapter

import app.graphql.SettingsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ServicerSettingsAdapter : b_2<SettingsQuery.Data> {
    private val RESPONSE_FIELDS = listOf("effective_servicer_profile_settings")
    override fun a(reader: f_2, customScalarAdapters: p_2): SettingsQuery.Data {
        var effectiveServicerProfileSettings: SettingsQuery.EffectiveServicerProfileSettings? = null
        while (true) {
            // Only index 0 is handled. Any other result ends the loop with whatever was read so
            // far.
            when (reader.X0(RESPONSE_FIELDS)) {
                // nullable object adapter, called with its default arguments
                0 -> effectiveServicerProfileSettings = d_2.b(d_2.d(SettingsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The settings are not forced non-null, so an absent key yields Data holding null rather
        // than an exception.
        return SettingsQuery.Data(effectiveServicerProfileSettings)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SettingsQuery.Data) {
        writer.o1("effective_servicer_profile_settings")
        d_2.b(d_2.d(SettingsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
    }
}
